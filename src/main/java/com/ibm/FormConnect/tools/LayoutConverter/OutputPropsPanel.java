/*
 * Lets the user either keep the default output directory or pick one with a save-mode chooser
 * limited to directories, and writes the choice into the shared ConverterContext. A checkbox
 * action goes to useDefaultOutputChanged, which records the flag and enables the chooser only
 * while the box is cleared. A chooser change event copies its file name into the context as the
 * output directory.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.uiutil.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class OutputPropsPanel extends JPanel {

  JCheckBox useDefaultOutput;
  FileNamePanel fileNamePanel;
  ConverterContext context;
  MyListener myListener;

  public static final String CMD_USEDEFAULT = "USEDEFAULT";

  /** Construct a OutputPropsPanel with given ConverterContext */
  public OutputPropsPanel(ConverterContext context) {
    this.context = context;
    myListener = new MyListener();
    buildGUI();
  }

  /** binds GUI with action listener object*/
  public void buildGUI() {
    setLayout(new BorderLayout(10, 5));
    JPanel thePanel = new JPanel(new VerticalLayout());

    String s = LayoutConverterRC.getString("USE_DEFAULT_OUTPUT_DIR");
    useDefaultOutput = new JCheckBox(s);
    useDefaultOutput.setActionCommand(CMD_USEDEFAULT);
    useDefaultOutput.addActionListener(myListener);
    thePanel.add(useDefaultOutput);

    fileNamePanel = new FileNamePanel();
    fileNamePanel.addChangeListener(myListener);
    fileNamePanel.setDialogType(JFileChooser.SAVE_DIALOG);
    fileNamePanel.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    thePanel.add(fileNamePanel);

    // Selecting the box in code fires no ActionEvent, so the context learns this starting state
    // only through the updateGUI call at the end of buildGUI.
    useDefaultOutput.setSelected(true);

    add("Center", thePanel);
    add("North", new JLabel());
    add("South", new JLabel());
    add("West", new JLabel());
    add("East", new JLabel());

    //set border title
    String borderTitle = LayoutConverterRC.getString("OUTPUT_DIR");
    setBorder(new TitledBorder(borderTitle));

    updateGUI();
  }

  public void updateGUI(){
    useDefaultOutputChanged();
  }


  /** the use default output box has changed
   */
  public void useDefaultOutputChanged(){
    boolean isChecked = useDefaultOutput.isSelected();
    // The chooser is disabled while the default is in use, but a directory chosen earlier stays
    // stored in the context.
    context.setUseDefaultOutput(isChecked);
    //update the dialog accordingly
    fileNamePanel.setEnabled(!isChecked);
  }

  /** the output directory field has changed*/
  public void outputDirChanged(){
    context.setOutputDirectory(fileNamePanel.getFileName());
  }

  /** class for lisner handling
   */
  class MyListener implements ActionListener, ChangeListener{

    public void actionPerformed(ActionEvent e){
      if (CMD_USEDEFAULT.equals(e.getActionCommand())){
        useDefaultOutputChanged();
      }
    }

    /**
     * Unlike the checkbox handler, this does not check the event source; in this class only
     * fileNamePanel registers this listener for change events.
     */
    public void stateChanged(ChangeEvent e){
      outputDirChanged();
    }
  }


}
