package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class represents the main frame of this appliction
 */
public class LayoutConverterFrame extends JFrame {

	LayoutConverter converter; // the LayoutConverter object holding this frame
	MyListener myListener; // listener listening to events of GUI components

	JTabbedPane tabbedPane;
	/** Panel on which users select files to be converted */	
	FilePropsPanel filePropsPanel;
	/** Panel on which users set options for conversions */
	OptionPanel optionPanel;
	/** Panel on which users set parameters for conversions */
	ConvertParameterPanel convertParamPanel;

	public final static String CMD_BACK = "BACK";
	public final static String CMD_NEXT = "NEXT";
	public final static String CMD_EXEC = "EXEC";
	public final static String CMD_EXIT = "EXIT";
	
	/** Back button */
	JButton backB;
	/** Next button */
	JButton nextB;
	/** Execute button */
	JButton execB;
	/** Exit button */
	JButton exitB;
	
	// GUI component index for tab
	final static int TAB_IDX_FILEPROPS = 0;
	final static int TAB_IDX_OPTION = 1;
	final static int TAB_IDX_CONVERTPARAM = 2;
	
	/**
	 * Constructor with parent Layout Converter object
	 * @param converter the parent Layout Converter object
	 */
	public LayoutConverterFrame(LayoutConverter converter) {
		super(LayoutConverterRC.getString("APP_TITLE"));
		this.converter = converter;
		// The frame is registered in the context before buildGUI creates the panels that receive
		// that context.
		converter.getContext().setFrame(this);
		myListener = new MyListener();
		addWindowListener(myListener);	
		buildGUI();
	}

	/**
	 * Creates and set UI components
	 */
	public void buildGUI() {
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		
		// tab panel in the center
		tabbedPane = new JTabbedPane();
		filePropsPanel = new FilePropsPanel(converter.getContext());
		optionPanel = new OptionPanel(converter.getContext());
		convertParamPanel = new ConvertParameterPanel(converter.getContext());
	
		// Each insert index equals the current tab count, so the tabs are appended in order 0, 1,
		// 2.
		tabbedPane.insertTab(LayoutConverterRC.getString("FILE_IO"), null, filePropsPanel, LayoutConverterRC.getString("TAB1_COMMENT"), TAB_IDX_FILEPROPS);
		tabbedPane.insertTab(LayoutConverterRC.getString("OPTION"), null, optionPanel, LayoutConverterRC.getString("TAB2_COMMENT"), TAB_IDX_OPTION);
		tabbedPane.insertTab(LayoutConverterRC.getString("CONVERSION_PARAMETER"), null, convertParamPanel, LayoutConverterRC.getString("TAB3_COMMENT"), TAB_IDX_CONVERTPARAM);
		
		tabbedPane.addChangeListener(myListener);
		contentPane.add("Center", tabbedPane);

		// button panel at the south
		JPanel buttonPanel = new JPanel(new FlowLayout());
		
		// back button
		backB = new JButton(LayoutConverterRC.getString("BACK"));
		backB.setActionCommand(CMD_BACK);
		backB.addActionListener(myListener);
		buttonPanel.add(backB);

		// next button
		nextB = new JButton(LayoutConverterRC.getString("NEXT"));
		nextB.setActionCommand(CMD_NEXT);
		nextB.addActionListener(myListener);
		buttonPanel.add(nextB);

		// generate button
		execB = new JButton(LayoutConverterRC.getString("GENERATE"));
		execB.setActionCommand(CMD_EXEC);
		execB.addActionListener(myListener);
		buttonPanel.add(execB);

		// exit button
		exitB = new JButton(LayoutConverterRC.getString("EXIT"));
		exitB.setActionCommand(CMD_EXIT);
		exitB.addActionListener(myListener);
		buttonPanel.add(exitB);

		contentPane.add("South", buttonPanel);

		// margins
		contentPane.add("North", new JPanel());
		contentPane.add("West", new JPanel());
		contentPane.add("East", new JPanel());

		updateButtons();
		pack();
	}
	
	/**
	 * returns the preferred size of this frame
	 */
	public Dimension getPreferredSize() {
		// This is a fixed size that pack() uses in place of the size computed from the content.
		return new Dimension(620, 580);
	}

	/**
	 * Shows this frame at the center of the screen
	 */
	public void showCenter() {
		validate();
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();
		Dimension frameSize = getSize();
		// For a 1024x768 screen and a 620x580 frame this gives (202, 94). A frame larger than the
		// screen gets a negative offset, which is clamped to 0 below.
		int x = (int) (((screenSize.getWidth() - frameSize.getWidth()) / 2.0));
		int y = (int) (((screenSize.getHeight() - frameSize.getHeight()) / 2.0));
		setLocation(Math.max(x, 0), Math.max(y, 0));
		show(); // show the frame on the center of the screen
	}

	/**
	 * Checks if the config file needs to be saved and the application exits.
	 */
	public void exit() {
		// The save question appears only when the config was edited. Any answer other than Yes,
		// including closing the dialog, exits without saving.
		if (converter.getContext().getConverterConfig().isEdited() &&
			showYesNoDialog(LayoutConverterRC.getString("CONFIG_CHANGED"),
				LayoutConverterRC.getString("CONFIRM_TITLE")) == JOptionPane.YES_OPTION) {
			convertParamPanel.querySaveConfig();
		}
		dispose();
		// Other modes only dispose the frame and leave the JVM running.
		if (converter.getContext().getMode() == ConverterContext.MODE_STANDALONE) {
			System.exit(0);
		}
	}

	/**
	 * Executes conversion.
	 */
	public void execConvert() {
		if (!verify()) { // verifies input values on GUI components
			return;
		}
		try {
			// A conversion exception is shown, and the finished message and the view reset are
			// skipped.
			converter.convertGUI();
		} catch (Exception e) {
			e.printStackTrace();
			showErrorDialog(e.toString());
			return;
		}
		showMessageDialog(LayoutConverterRC.getString("MSG_FINISHED"), LayoutConverterRC.getString("CONFIRM_TITLE"));
		resetView();
	}
	
	/**
	 * Execute when next button is pressed. Changes the tab and update buttons.
	 */
	public void execNext() {
		// On the last tab Next does nothing, and on the first tab Back does nothing.
		// setSelectedIndex also fires stateChanged, so updateButtons runs twice.
		switch (tabbedPane.getSelectedIndex()) {
			case TAB_IDX_FILEPROPS:
				tabbedPane.setSelectedIndex(TAB_IDX_OPTION);
				break;
			case TAB_IDX_OPTION:
				tabbedPane.setSelectedIndex(TAB_IDX_CONVERTPARAM);
				break;
		}
		updateButtons();
	}
	
	/**
	 * Execute when back button is pressed. Changes the tab and update buttons.
	 */
	public void execBack() {
		switch (tabbedPane.getSelectedIndex()) {
			case TAB_IDX_OPTION:
				tabbedPane.setSelectedIndex(TAB_IDX_FILEPROPS);
				break;
			case TAB_IDX_CONVERTPARAM:
				tabbedPane.setSelectedIndex(TAB_IDX_OPTION);
				break;
		}
		updateButtons();
	}
	
	/**
	 * Verifies if input values on GUI components are valid.
	 * If invalid values are found, switches tab and shows appropriate dialog.
	 * @return true if input values are valid, otherwise false
	 */
	public boolean verify() {
		ConverterContext context = converter.getContext();

		// input file
		Vector files = context.getInputFiles();
		if (files.size() <= 0) {
			showErrorDialog(LayoutConverterRC.getString("ERR_NO_INPUT_FILES"));
			tabbedPane.setSelectedIndex(TAB_IDX_FILEPROPS);
			return false;
		}
		
		// output file
		if (!context.isUseDefaultOutput() && Utils.isBlank(context.getOutputDirectory())) {
			showErrorDialog(LayoutConverterRC.getString("ERR_NO_OUTPUT_DIR"));
			tabbedPane.setSelectedIndex(TAB_IDX_FILEPROPS);
			return false;
		}
		
		// CSV output
		if (context.getCSVOutputType() == ConverterContext.CSV_SPECIFY 
			&& Utils.isBlank(context.getCSVOutputDir())) {
			showErrorDialog(LayoutConverterRC.getString("ERR_NO_CSV_OUTPUT_DIR"));
			tabbedPane.setSelectedIndex(TAB_IDX_FILEPROPS);
			return false;
		}			
			
		// field name prefix
		if (context.isFieldNameConverterEnabled() && Utils.isBlank(context.getFieldNameConverter().getPrefix())) {
			showErrorDialog(LayoutConverterRC.getString("ERR_NO_FIELD_PREFIX"));
			tabbedPane.setSelectedIndex(TAB_IDX_OPTION);
			return false;			
		}		

		// log file name
		if (context.isLogEnabled() && Utils.isBlank(context.getLogFileName())) {
			showErrorDialog(LayoutConverterRC.getString("ERR_NO_LOG_FILENAME"));
			tabbedPane.setSelectedIndex(TAB_IDX_OPTION);
			return false;			
		}
		return true;
	}
	
	// updates status(disable/enable) of buttons on the button bar
	public void updateButtons() {
		// Only Back and Next depend on the tab. Generate and Exit stay enabled.
		switch (tabbedPane.getSelectedIndex()) {
			case TAB_IDX_FILEPROPS:
				backB.setEnabled(false);
				nextB.setEnabled(true);
				break;
			case TAB_IDX_OPTION:
				backB.setEnabled(true);
				nextB.setEnabled(true);
				break;
			case TAB_IDX_CONVERTPARAM:
				backB.setEnabled(true);
				nextB.setEnabled(false);
				break;
		}
	}
	
	// reset frame
	public void resetView() {
		filePropsPanel.resetView();
		tabbedPane.setSelectedIndex(TAB_IDX_FILEPROPS);
	}

	// wrapper of JOptionPane.showMessageDialog
	public void showMessageDialog(String message, String title) {
		JOptionPane.showMessageDialog(this, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	// wrapper of JOptionPane.showMessageDialog with message type = ERROR_MESSAGE
	
	public void showErrorDialog(String message) {
		JOptionPane.showMessageDialog(this, message, LayoutConverterRC.getString("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
	}

	// wrapper of JOptionPane.showConfirmDialog with option type = YES_NO_OPTION	
	
	public int showYesNoDialog(String message, String title) {
		return JOptionPane.showConfirmDialog(this, message, title, JOptionPane.YES_NO_OPTION);
	}

	// wrapper of JOptionPane.showConfirmDialog with option type = YES_NO_CANCEL_OPTION		
	public int showYesNoCancelDialog(String message, String title) {
		return JOptionPane.showConfirmDialog(this, message, title, JOptionPane.YES_NO_CANCEL_OPTION);
	}
	
	/**
	 * Called when tab is changed
	 */
	public void tabChanged() {
		updateButtons();
	}

	/** Inner class of listners for all type of events of GUI components */
	class MyListener implements WindowListener, ActionListener, ChangeListener {

		/** WindowListener */
		public void windowActivated(WindowEvent e) {
		}

		public void windowClosed(WindowEvent e) {
		}

		public void windowClosing(WindowEvent e) {
			exit();
		}

		public void windowDeactivated(WindowEvent e) {
		}

		public void windowDeiconified(WindowEvent e) {
		}

		public void windowIconified(WindowEvent e) {
		}

		public void windowOpened(WindowEvent e) {
		}

		/** ActionListener */ 
		public void actionPerformed(ActionEvent e) {
			// Commands other than the four CMD_ constants are ignored.
			String c = e.getActionCommand();
			if (CMD_EXEC.equals(c)) {
				execConvert();
			} else if (CMD_NEXT.equals(c)) {
				execNext();
			} else if (CMD_BACK.equals(c)) {
				execBack();
			} else if (CMD_EXIT.equals(c)) {
				exit();
			}
		}

		/** ChangeListener */
		public void stateChanged(ChangeEvent e) {
			Object source = e.getSource();
			// This also catches tab changes made by clicking a tab directly, not only those made
			// through Back or Next.
			if (tabbedPane == source) {
				tabChanged();
			}
		}
	}
}
