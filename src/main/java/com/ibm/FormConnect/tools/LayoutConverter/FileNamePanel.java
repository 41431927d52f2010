/*
 * A text field with a Browse button for entering a single file or directory path, which reports
 * each edit to registered ChangeListeners. Typing and browsing both go through the field's
 * document: execBrowse writes the chosen absolute path into the field, and the document listener
 * then calls fileNameChanged. fileNameChanged caches the trimmed text in fileName and notifies the
 * listeners in the order they were added. The chooser is set up from the extension list,
 * description, selection mode and dialog type each time Browse is pressed, so these can be changed
 * at any time before that.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class FileNamePanel extends JPanel
{
	JTextField fileNameUI;
	JButton browseB;
	
	public static final String CMD_BROWSE = "BROWSE";
	
	MyListener myListener;
	
	/**
	 * Extension strings for the chooser's ExtFileFilter; addExtension rejects null and duplicates.
	 */
	Vector extensions;
	String chooserDescription;
	int fileSelectionMode;
	int dialogType;

	/**
	 * Trimmed copy of the field text, null until the first edit; getFileName returns this value
	 * rather than reading the field.
	 */
	String fileName;
	
	/**
	 * Notified in the order they were added; addChangeListener ignores a listener that is already
	 * present.
	 */
	Vector changeListeners;
	
	public FileNamePanel()
	{
		myListener = new MyListener();
		
		extensions = new Vector();
		
		fileSelectionMode = JFileChooser.FILES_AND_DIRECTORIES;
		
		dialogType = JFileChooser.OPEN_DIALOG;
		
		changeListeners = new Vector();
		
		// buildGUI runs last so that myListener already exists when it is attached to the field
		// and button.
		buildGUI();
	}
	
	public void buildGUI()
	{
		String name;
		
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gb);
		gbc.fill = GridBagConstraints.BOTH;
		
		fileNameUI = new JTextField();
		fileNameUI.getDocument().addDocumentListener(myListener);
		gbc.weightx = 1.0;
		gb.setConstraints(fileNameUI, gbc);
		add(fileNameUI);
		
		gbc.weightx = 0.0;
		// An empty panel with weightx 0 acts as a gap, so only the text field grows when the panel
		// widens.
		JPanel panel = new JPanel();
		gb.setConstraints(panel, gbc);
		add(panel);
		
		name = LayoutConverterRC.getString("BROWSE");
		browseB = new JButton(name);
		browseB.setActionCommand(CMD_BROWSE);
		browseB.addActionListener(myListener);
		// REMAINDER closes the row, so the button is the last cell.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(browseB, gbc);
		add(browseB);
	}
	
	public void execBrowse()
	{
		// The chooser always opens in the process working directory, not at the path already in
		// the field.
		String l = System.getProperty("user.dir");
		JFileChooser fc = new JFileChooser(l);
		
		fc.setMultiSelectionEnabled(false);
		fc.setFileSelectionMode(getFileSelectionMode());
		fc.setDialogType(getDialogType());
		
		// With no extensions no filter is set, and the chooser shows every file.
		if(extensions.size() > 0)
		{
			ExtFileFilter eff = new ExtFileFilter();
			for(int i = 0; i < extensions.size(); i++)
				eff.addExtention((String)extensions.elementAt(i));
			eff.setDescription(getChooserDescription());
			fc.setFileFilter(eff);
		}
		
		// Passing null as the button text keeps the dialog type set above; a non-null text would
		// switch the chooser to a custom dialog. Cancel or close returns without touching the
		// field.
		if(fc.showDialog(FileNamePanel.this, null) != JFileChooser.APPROVE_OPTION)
			return;
		
		File selectedFile = fc.getSelectedFile();
	
		// Setting the text fires document events, which reach fileNameChanged through MyListener.
		fileNameUI.setText(selectedFile.getAbsolutePath());
	}
	
	public synchronized void fileNameChanged()
	{
		// Runs once per document event, so a single setText can notify the listeners more than
		// once.
		fileName = fileNameUI.getText().trim();
		ChangeEvent e = new ChangeEvent(this);
		for(int i = 0; i < changeListeners.size(); i++)
			((ChangeListener)changeListeners.elementAt(i)).stateChanged(e);
	}
	
	public String getFileName()
	{
		return(fileName);
	}
	
	public void addExtension(String extension)
	{
		if(extension == null) return;
		if(extensions.contains(extension)) return;
		extensions.add(extension);
	}
	
	public Vector getExtensions()
	{
		return(extensions);
	}
	
	public void removeExtension(String extension)
	{
		if(extension == null) return;
		extensions.remove(extension);
	}
	
	public void setChooserDescription(String description)
	{
		chooserDescription = description;
	}
	
	public String getChooserDescription()
	{
		return(chooserDescription);
	}
	
	public void addChangeListener(ChangeListener listener)
	{
		if(changeListeners.contains(listener)) return;
		changeListeners.add(listener);
	}
	
	public void removeChangeListener(ChangeListener listener)
	{
		changeListeners.remove(listener);
	}
	
	public void setFileSelectionMode(int mode)
	{
		fileSelectionMode = mode;
	}
	
	public int getFileSelectionMode()
	{
		return(fileSelectionMode);
	}
	
	public void setDialogType(int type)
	{
		dialogType = type;
	}
	
	public int getDialogType()
	{
		return(dialogType);
	}
	
	/**
	 * Disabling clears the field, which goes through fileNameChanged if it held text, and sets
	 * fileName to "" directly. Re-enabling does not restore the old path.
	 */
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		browseB.setEnabled(b);
		fileNameUI.setEnabled(b);
		fileNameUI.setEditable(b);
		if(b){
		  fileNameUI.setBackground(UIManager.getColor("TextField.background"));
        }else{
          fileNameUI.setBackground(UIManager.getColor("Panel.forground"));
          fileNameUI.setText("");
          fileName = "";
        }
	}
	
	
	//----------- Inner Classes ---------
	
	class MyListener implements ActionListener, DocumentListener
	{
		/**
		 * One listener handles both the Browse button and every kind of document change in the
		 * field.
		 */
		public void actionPerformed(ActionEvent e)
		{
			String cmd = e.getActionCommand();
			if(CMD_BROWSE.equals(cmd))
				execBrowse();
		}
		
		public void changedUpdate(DocumentEvent e)
		{
			fileNameChanged();
		}
		
		public void insertUpdate(DocumentEvent e)
		{
			fileNameChanged();
		}
		
		public void removeUpdate(DocumentEvent e)
		{
			fileNameChanged();
		}
	
	}

}
