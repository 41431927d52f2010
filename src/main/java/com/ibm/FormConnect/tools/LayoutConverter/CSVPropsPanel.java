/*
 * Lets the user pick one of three CSV output modes with grouped radio buttons and, for the specify
 * mode, a directory, and writes each choice straight into the shared ConverterContext. MyListener
 * routes radio clicks to outputCSVChanged, which sets the output type and enables the directory
 * field only in specify mode. It routes directory edits to outputDirChanged. buildGUI ends by
 * pushing the default selection into the context, so the context must be set before it runs.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.uiutil.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CSVPropsPanel extends JPanel{
	ButtonGroup csvGroup;
	JRadioButton noCSVB;
	JRadioButton defaultCSVB;
	JRadioButton specifyCSVB;
	
	FileNamePanel fileNamePanel;
	ConverterContext context;
	MyListener myListener;
	
	public static final String CMD_SELECTCSV = "SELECTCSV";
	
	/**
	 * Constructor 
	 */
	public CSVPropsPanel(ConverterContext context) {
		this.context = context;
		// Created before buildGUI because every button and the file-name panel register it there.
		myListener = new MyListener();
		buildGUI();
	}
	public void buildGUI() {
		setLayout(new BorderLayout(10, 5));
		
		//header
		JPanel valuePanel = new JPanel(new VerticalLayout());
		
		csvGroup = new ButtonGroup();
		String caption = LayoutConverterRC.getString("DONT_OUTPUT_CSV");
		noCSVB = new JRadioButton(caption);
		noCSVB.addActionListener(myListener);
		noCSVB.setActionCommand(CMD_SELECTCSV);
		// With this preset, the updateGUI call at the end of buildGUI sets CSV_NONE and disables
		// the directory field.
		noCSVB.setSelected(true);
		csvGroup.add(noCSVB);
		valuePanel.add(noCSVB);
		
		caption = LayoutConverterRC.getString("USE_DEFAULT_CSV_DIR");
		defaultCSVB = new JRadioButton(caption);
		defaultCSVB.addActionListener(myListener);
		defaultCSVB.setActionCommand(CMD_SELECTCSV);
		csvGroup.add(defaultCSVB);
		valuePanel.add(defaultCSVB);
		
		caption = LayoutConverterRC.getString("SPECIFY_CSV_DIR");
		specifyCSVB = new JRadioButton(caption);
		specifyCSVB.addActionListener(myListener);
		specifyCSVB.setActionCommand(CMD_SELECTCSV);
		csvGroup.add(specifyCSVB);
		valuePanel.add(specifyCSVB);
		
		//folder name
		fileNamePanel = new FileNamePanel();
		// Its change events reach outputDirChanged, which copies the name into the context
		// whatever mode is selected.
		fileNamePanel.addChangeListener(myListener);
		fileNamePanel.setDialogType(JFileChooser.SAVE_DIALOG);
		fileNamePanel.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		valuePanel.add(fileNamePanel);
		
		add("Center", valuePanel);
		
		//positioning components.
		add("North", new JLabel());
		add("South", new JLabel());
		add("West", new JLabel());
		add("East", new JLabel());
		
		caption = LayoutConverterRC.getString("FIELD_CSV_FILE");
		setBorder(new TitledBorder(caption));
		updateGUI();
	}

	public void updateGUI(){
		outputCSVChanged();
	}
	public void outputCSVChanged(){
		if(noCSVB.isSelected()){
			context.setCSVOutputType(ConverterContext.CSV_NONE);
		} else if(defaultCSVB.isSelected()){
			context.setCSVOutputType(ConverterContext.CSV_DEFAULT);
		} else if(specifyCSVB.isSelected()){
			context.setCSVOutputType(ConverterContext.CSV_SPECIFY);
		}
		
		// Disabling the field leaves any directory already stored in the context in place.
		fileNamePanel.setEnabled(specifyCSVB.isSelected());
	}

	public void outputDirChanged(){
		context.setCSVOutputDir(fileNamePanel.getFileName());	
	}
	
	/**
	 * Listener Class
	 */
	class MyListener implements ActionListener, ChangeListener{
		public void actionPerformed(ActionEvent event) {
			// All three buttons share this command, so a click on any of them re-reads the whole
			// selection.
			if(CMD_SELECTCSV.equals(event.getActionCommand())){
				outputCSVChanged();	
			} 
		}
		public void stateChanged(ChangeEvent event) {
			if(event.getSource() == fileNamePanel){
				outputDirChanged();
			}
		}
	}
}
