/*
 * Builds a titled panel where a checkbox turns logging on or off and a file chooser picks the log
 * file, and writes both settings into the shared ConverterContext. The constructor must assign the
 * context and the listener before buildGUI, because buildGUI registers myListener and ends by
 * calling updateGUI, which writes to the context. One inner listener takes both the checkbox
 * action and the chooser's change events, and routes them to useLogChanged and fileNameChanged.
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

public class LogPropsPanel extends JPanel {
  JCheckBox useLog;
  JLabel fileNameLabel;
  FileNamePanel fileNamePanel;

  ConverterContext context;
  /**
   * A single instance serves as both the ActionListener for the checkbox and the ChangeListener
   * for the file chooser.
   */
  MyListener myListener;

  static final String CMD_USELOG = "USELOG";




  /** contruct a LogPropsPanel*/
  public LogPropsPanel(ConverterContext context) {
    this.context = context;
    myListener = new MyListener();
    buildGUI();
  }



  /* buld the GUI*/
  void buildGUI() {

    setLayout(new BorderLayout(10, 5));

    JPanel thePanel = new JPanel(new VerticalLayout());

    String s = LayoutConverterRC.getString("OUTPUT_LOG");
    useLog = new JCheckBox(s);
    useLog.setActionCommand(CMD_USELOG);
    useLog.addActionListener(myListener);
    thePanel.add(useLog);

    s = LayoutConverterRC.getString("FILE_NAME");
    fileNameLabel = new JLabel(s);
    thePanel.add(fileNameLabel);

    fileNamePanel = new FileNamePanel();
    fileNamePanel.setDialogType(JFileChooser.SAVE_DIALOG);
    fileNamePanel.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fileNamePanel.addExtension(".log");
    String desc = LayoutConverterRC.getString("FILE_TYPE_LOG");
    fileNamePanel.setChooserDescription(desc);
    fileNamePanel.addChangeListener(myListener);
    thePanel.add(fileNamePanel);

    add("Center", thePanel);
    add("North", new JLabel());
    add("South", new JLabel());
    add("West", new JLabel());
    add("East", new JLabel());

    //set border title
    String borderTitle = LayoutConverterRC.getString("LOG");
    setBorder(new TitledBorder(borderTitle));


    // The checkbox starts unchecked, so this call stores logEnabled false in the context and greys
    // out the file controls before the panel is shown.
    updateGUI();

  }

  /** update the GUI
   */
  void updateGUI(){
    useLogChanged();
  }

  /** useLog flage changed
   */
  void useLogChanged(){
    // Disabling the label and chooser does not clear the file name already stored in the context;
    // only the enabled flag changes.
    boolean isChecked = useLog.isSelected();
    context.setLogEnabled(isChecked);
    fileNameLabel.setEnabled(isChecked);
    fileNamePanel.setEnabled(isChecked);
  }

  /** file name changed
   */
  void fileNameChanged(){
    // Only the name is copied here; whether the log is actually written depends on the separate
    // logEnabled flag.
    context.setLogFileName(fileNamePanel.getFileName());
  }


  /** inner class for listener handling
   */
  class MyListener implements ActionListener, ChangeListener {

    public void actionPerformed(ActionEvent e) {
      if (CMD_USELOG.equals(e.getActionCommand())) {
        useLogChanged();
      }
    }

    public void stateChanged(ChangeEvent e) {
      Object source = e.getSource();
      // The identity check keeps change events from any other source from overwriting the log file
      // name.
      if (fileNamePanel == source) {
        fileNameChanged();
      }
    }

  }

}
