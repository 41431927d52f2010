/*
 * An editing panel for the context's FormConfig, with three text areas for the opening tag, the
 * submit expression and the closing tag. reflectModel copies the stored values into the areas.
 * Every document change in an area is routed to its handler, which compares the area text with the
 * stored value using Utils.compareStrings. Only when they differ does the handler store the
 * trimmed text and mark the ConverterConfig as edited.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.uiutil.VerticalLayout;
import com.ibm.FormConnect.util.Utils;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class FormConfigPanel extends JPanel
{
	JTextArea submitString;
	JTextArea openingTag;
	JTextArea closingTag;
	ConverterContext context;
	
	MyListener myListener;
	
	public FormConfigPanel(ConverterContext context)
	{
		this.context = context;
		buildGUI();
	}
	
	void buildGUI()
	{
		String s;
		
		myListener = new MyListener();
		
		setLayout(new VerticalLayout());
		JScrollPane scroll;
		
		s = LayoutConverterRC.getString("FORM_OPENING");
		add(new JLabel(s));
		
		openingTag = new JTextArea();
		openingTag.getDocument().addDocumentListener(myListener);
		openingTag.setRows(3);
		scroll = new JScrollPane(openingTag);
		add(scroll);
		
		add(new JPanel());
		
		s = LayoutConverterRC.getString("SUBMIT_STRING");
		add(new JLabel(s));
		
		submitString = new JTextArea();
		submitString.getDocument().addDocumentListener(myListener);
		submitString.setRows(3);
		scroll = new JScrollPane(submitString);
		add(scroll);
		
		add(new JPanel());
		
		s = LayoutConverterRC.getString("FORM_CLOSING");
		add(new JLabel(s));
		
		closingTag = new JTextArea();
		closingTag.getDocument().addDocumentListener(myListener);
		closingTag.setRows(3);
		scroll = new JScrollPane(closingTag);
		add(scroll);

		
	}
	
	/**
	 * Leaves the areas untouched when the context, the config or the FormConfig is null. Each
	 * setText here fires document events that run the change handlers below.
	 */
	public void reflectModel()
	{
		if(context == null)
			return;
		ConverterConfig converterConfig = context.getConverterConfig();
		if(converterConfig == null)
			return;
		FormConfig formConfig = converterConfig.getFormConfig();
		if(formConfig == null)
			return;
		openingTag.setText(formConfig.getOpeningTag());
		submitString.setText(formConfig.getSubmitExpression());
		closingTag.setText(formConfig.getClosingTag());
	}
	
	/**
	 * Unlike reflectModel, the three handlers assume that the context, its ConverterConfig and the
	 * FormConfig are all non-null. The comparison uses the raw text while the trimmed text is
	 * stored, so an area ending in a space never compares equal to the stored value.
	 */
	void openingTagChanged()
	{
		ConverterConfig converterConfig = context.getConverterConfig();
		FormConfig formConfig = converterConfig.getFormConfig();
		if(Utils.compareStrings(formConfig.getOpeningTag(), openingTag.getText()))
			return;
		formConfig.setOpeningTag(openingTag.getText().trim());
		converterConfig.setEdited(true);
	}
	
	void submitStringChanged()
	{
		ConverterConfig converterConfig = context.getConverterConfig();
		FormConfig formConfig = converterConfig.getFormConfig();
		if(Utils.compareStrings(formConfig.getSubmitExpression(), submitString.getText()))
			return;
		formConfig.setSubmitExpression(submitString.getText().trim());
		converterConfig.setEdited(true);
	}
	
    void closingTagChanged()
    {	
        ConverterConfig converterConfig = context.getConverterConfig();
		FormConfig formConfig = converterConfig.getFormConfig();
		if(Utils.compareStrings(formConfig.getClosingTag(), closingTag.getText()))
			return;
		formConfig.setClosingTag(closingTag.getText().trim());
		converterConfig.setEdited(true);
			
    }
    
	class MyListener implements DocumentListener
	{
        public void changedUpdate(DocumentEvent e)
		{
			dispatchEvent(e);
		}
		
		public void insertUpdate(DocumentEvent e)
		{
			dispatchEvent(e);
		}
		
		public void removeUpdate(DocumentEvent e)
		{
			dispatchEvent(e);
		}
		
		/**
		 * One listener serves all three areas, so the changed area is identified by the identity
		 * of its document.
		 */
		void dispatchEvent(DocumentEvent e)
		{
			Document doc = e.getDocument();
			if(openingTag.getDocument() == doc)
				openingTagChanged();
			else if(submitString.getDocument() == doc)
				submitStringChanged();
			else if(closingTag.getDocument() == doc)
                closingTagChanged();
		}
		
	}

}
