/*
 * Lets the user switch field-name conversion on or off and set the prefix for generated names.
 * convertChanged copies the checkbox state into the context and enables or disables the prefix
 * editor to match. prefixChanged pushes every edit of the prefix text into the context's
 * FieldNameConverter. buildGUI ends by calling updateGUI, so the context's flag matches the
 * checkbox as soon as the panel exists.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.uiutil.PlaceLayout;
import com.ibm.FormConnect.uiutil.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class FieldNamePropsPanel extends JPanel{

	/**
	 * Action command that MyListener uses to route checkbox clicks to convertChanged.
	 */
	static final String CMD_CONVERT="CONVERT";
	ConverterContext context;
	MyListener myListener;

	JCheckBox convert;
	
	JLabel label;
	JRestrictedTextFieldEx prefix;
	public FieldNamePropsPanel(ConverterContext context){
		super();
		this.context=context;
		this.myListener=new MyListener();
		this.buildGUI();
	}
	protected void buildGUI(){
		this.setLayout(new BorderLayout(10,5));
		JPanel panel;
		
		panel=new JPanel(new VerticalLayout());
		String text=LayoutConverterRC.getString("CONVERT_FIELD_NAME");
		convert=new JCheckBox(text);
		convert.setActionCommand(CMD_CONVERT);
		convert.addActionListener(this.myListener);
		
		panel.add(convert);		
		
		
		text=LayoutConverterRC.getString("FIELD_PREFIX");
		label=new JLabel(text);
		prefix=new JRestrictedTextFieldEx();
		prefix.setRestrict(JRestrictedTextFieldEx.FIELD_ID);
		prefix.getDocument().addDocumentListener(this.myListener);
		JPanel prefixPanel=new JPanel(new PlaceLayout());
		prefixPanel.add("-relx 0.0 -rely 0.0 -relwidth 0.2",label);
		prefixPanel.add("-relx 0.2 -rely 0.0 -relwidth 0.3",prefix);
		panel.add(prefixPanel);
		
		this.add("Center",panel);

		// The four empty labels fill the outer BorderLayout regions around the centre panel.
		this.add("North",new JLabel());
		this.add("South",new JLabel());
		this.add("West",new JLabel());
		this.add("East",new JLabel());
		text=LayoutConverterRC.getString("FIELD_NAME");
		this.setBorder(new TitledBorder(text));
		// Runs once during construction; the checkbox starts unselected, so this leaves conversion
		// disabled in the context and the prefix editor disabled.
		updateGUI();
	}
	void updateGUI(){
		convertChanged();
	}
	void convertChanged(){
		boolean converterEnabled=convert.isSelected();
		context.setFieldNameConverterEnabled(converterEnabled);
		this.label.setEnabled(converterEnabled);
		this.prefix.setEnabled(converterEnabled);
		this.prefix.setEditable(converterEnabled);
		if(converterEnabled){
			this.prefix.setBackground(UIManager.getColor("TextField.background"));
		}
		else{
			this.prefix.setBackground(UIManager.getColor("Panel.forground"));
			// When the field held text, clearing it fires the prefix document listener, so
			// prefixChanged also sets the converter's prefix to the empty string.
			this.prefix.setText("");
		}
	}
	
	/**
	 * The trimmed text is stored, so " f_ " becomes the prefix "f_", to which newFieldName in
	 * FieldNameConverter appends its counter.
	 */
	public void prefixChanged(){
		String s=prefix.getText().trim();
		FieldNameConverter converter=this.context.getFieldNameConverter();
		converter.setPrefix(s);
	}
	class MyListener implements ActionListener, DocumentListener{
		/*
		 *(non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			String cmd=e.getActionCommand();
			if(CMD_CONVERT.equals(cmd)){
				convertChanged();
			}
		}
		/*
		 *(non-Javadoc)
		 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
		 */
		public void changedUpdate(DocumentEvent e) {
			FieldNamePropsPanel.this.prefixChanged();
		}
		/*
		 *(non-Javadoc)
		 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
		 */
		public void insertUpdate(DocumentEvent e) {
			FieldNamePropsPanel.this.prefixChanged();
		}
		/*
		 *(non-Javadoc)
		 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
		 */
		public void removeUpdate(DocumentEvent e) {
			FieldNamePropsPanel.this.prefixChanged();
		}
	}

}
