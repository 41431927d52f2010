/*
 * Edits the five code templates of the FieldAccessorConfig held by the context's ConverterConfig:
 * the HTML and attribute accessors, the compare expression, the field-clear code and the file
 * accessor. reflectModel copies the model into the text components. Every text edit goes through
 * the one MyListener, which finds the component that owns the changed document and calls its
 * handler. The handler writes the trimmed text back and flags the config as edited.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.uiutil.VerticalLayout;
import com.ibm.FormConnect.util.Utils;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class FieldAccessorConfigPanel extends JPanel{
	JTextField fieldAccessorHtml;
	JTextField fieldAccessorAtt;
	JTextField fieldCompare;
	JTextArea fieldClear;
	JTextArea fileAccessor;
	
	/**
	 * Source of the ConverterConfig, which is looked up again on every edit and every reflectModel
	 * call rather than cached.
	 */
	ConverterContext context;
	
	/**
	 * One instance is shared by all five documents, and dispatchEvent tells them apart by document
	 * identity.
	 */
	MyListener myListener;

	public FieldAccessorConfigPanel(ConverterContext context){
		this.context=context;
		this.buildGUI();
	}
	/**
	 * Each entry is a label, its editor and an empty JPanel used as a spacer; the two multi-line
	 * editors sit in scroll panes showing three rows, and the last entry has no spacer.
	 */
	void buildGUI(){
		myListener=new MyListener();
		this.setLayout(new VerticalLayout());

		JLabel label=null;
		
		String text=LayoutConverterRC.getString("FIELD_ACCESS_API_HTML");
		label=new JLabel(text);
		this.add(label);
		
		fieldAccessorHtml=new JTextField();
		// Because the listener is attached here, later setText calls, including those in
		// reflectModel, also reach the handlers.
		fieldAccessorHtml.getDocument().addDocumentListener(myListener);
		this.add(fieldAccessorHtml);

		this.add(new JPanel());

		
		text=LayoutConverterRC.getString("FIELD_ACCESS_API_ATT");
		label=new JLabel(text);
		this.add(label);
		
		fieldAccessorAtt=new JTextField();
		fieldAccessorAtt.getDocument().addDocumentListener(myListener);
		this.add(fieldAccessorAtt);

		this.add(new JPanel());

		text=LayoutConverterRC.getString("FIELD_COMPARE_API");
		label=new JLabel(text);
		this.add(label);
		
		fieldCompare=new JTextField();
		fieldCompare.getDocument().addDocumentListener(myListener);
		this.add(fieldCompare);

		this.add(new JPanel());
		
		text=LayoutConverterRC.getString("FIELD_CLEAR_API");
		label=new JLabel(text);
		this.add(label);
		
		fieldClear=new JTextArea();
		fieldClear.setRows(3);
		fieldClear.getDocument().addDocumentListener(myListener);
		this.add(new JScrollPane(fieldClear));
		this.add(new JPanel());
		
		text=LayoutConverterRC.getString("FILE_ACCESS_API");
		label=new JLabel(text);
		this.add(label);
		
		fileAccessor=new JTextArea();
		fileAccessor.setRows(3);
		fileAccessor.getDocument().addDocumentListener(myListener);
		this.add(new JScrollPane(fileAccessor));
		

		
	}
	/**
	 * When either the ConverterConfig or its FieldAccessorConfig is null the components are left
	 * untouched and keep their previous text.
	 */
	public void reflectModel(){
		ConverterConfig config=context.getConverterConfig();
		if(config==null) return;
		FieldAccessorConfig fieldAccessor=config.getFieldAccessorConfig();
		if(fieldAccessor==null) return;
		// Each setText fires this panel's document listener, so the value passes through the
		// matching handler, which may store it again and call setEdited(true).
		fieldAccessorHtml.setText(fieldAccessor.getAccessorForHtml());
		fieldAccessorAtt.setText(fieldAccessor.getAccessorForAtt());
		fieldCompare.setText(fieldAccessor.getCompareExpression());
		fieldClear.setText(fieldAccessor.getFieldClear());
		fileAccessor.setText(fieldAccessor.getFileAccessor());
	}
	/**
	 * Expects the context to already hold a ConverterConfig with a FieldAccessorConfig, since
	 * neither is null-checked here. The raw text is compared with the stored value, and only on a
	 * difference is the trimmed text stored, e.g. a field holding "  get(x) " stores "get(x)".
	 */
	void fieldAccessorHtmlChanged(){
		FieldAccessorConfig data=context.getConverterConfig().getFieldAccessorConfig();
		if(Utils.compareStrings(data.getAccessorForHtml(), fieldAccessorHtml.getText())){
			return;
		}
		data.setAccessorForHtml(fieldAccessorHtml.getText().trim());
		context.getConverterConfig().setEdited(true);

	}
	void fieldAccessorAttChanged(){
		FieldAccessorConfig data=context.getConverterConfig().getFieldAccessorConfig();
		if(Utils.compareStrings(data.getAccessorForAtt(),fieldAccessorAtt.getText())){
			return;
		}
		data.setAccessorForAtt(fieldAccessorAtt.getText().trim());
		context.getConverterConfig().setEdited(true);


	}
	void fieldCompareChanged(){
		FieldAccessorConfig data=context.getConverterConfig().getFieldAccessorConfig();
		if(Utils.compareStrings(data.getCompareExpression(),fieldCompare.getText())){
			return;
		}
		data.setCompareExpression(fieldCompare.getText().trim());
		context.getConverterConfig().setEdited(true);
	}
	void fieldClearChanged(){
		FieldAccessorConfig data=context.getConverterConfig().getFieldAccessorConfig();
		if(Utils.compareStrings(data.getFieldClear(),fieldClear.getText())){
			return;
		}
		data.setFieldClear(fieldClear.getText().trim());
		context.getConverterConfig().setEdited(true);
	}
	/**
	 * The template stored here is the one FileFieldConverter expands for each file input.
	 */
	void fileAccessorChanged(){
		FieldAccessorConfig data=context.getConverterConfig().getFieldAccessorConfig();
		if(Utils.compareStrings(data.getFileAccessor(),fileAccessor.getText())){
			return;
		}
		data.setFileAccessor(fileAccessor.getText().trim());
		context.getConverterConfig().setEdited(true);
	}
	class MyListener implements DocumentListener{
		/*
		 *(non-Javadoc)
		 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
		 */
		public void changedUpdate(DocumentEvent e) {
			dispatchEvent(e);
		}
		/*
		 *(non-Javadoc)
		 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
		 */
		public void insertUpdate(DocumentEvent e) {
			dispatchEvent(e);
		}
		/*
		 *(non-Javadoc)
		 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
		 */
		public void removeUpdate(DocumentEvent e) {
			dispatchEvent(e);
		}
		/**
		 * Every insert, remove or attribute change ends here; a document that belongs to none of
		 * the five components is ignored.
		 */
		void dispatchEvent(DocumentEvent e){
			Document doc=e.getDocument();
			if(fieldAccessorHtml.getDocument()==doc){
				fieldAccessorHtmlChanged();
			}
			else if(fieldAccessorAtt.getDocument()==doc){
				fieldAccessorAttChanged();
			}
			else if(fieldCompare.getDocument()==doc){
				fieldCompareChanged();
			}
			else if(fieldClear.getDocument()==doc){
				fieldClearChanged();
			}
			else if(fileAccessor.getDocument()==doc){
				fileAccessorChanged();
			}
		}
	}
}
