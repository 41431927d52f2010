/*
 * Swing panel with two eight-row text areas that edit the header and footer held in the context's
 * ConverterConfig. reflectModel copies the config's values into the areas. Every insert, remove or
 * attribute change in either area's document goes to the one shared MyListener, which picks
 * headerChanged or footerChanged by document identity. Those write the trimmed text back into the
 * config and mark it edited, unless Utils.compareStrings finds the stored and current text to
 * match.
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

public class HeaderFooterConfigPanel extends JPanel {
    JTextArea header;
    JTextArea footer;
    ConverterContext context;
    MyListener myListener;
    
    
    public HeaderFooterConfigPanel(ConverterContext context) {
    	this.context = context;
    	buildGUI();
    }

    
    void buildGUI() {
    	// The listener must exist before either text area is built, since both documents register
    	// this same instance.
    	myListener = new MyListener();
    	
        setLayout(new VerticalLayout());
        
        JLabel label = null;
        
        String str = LayoutConverterRC.getString("HEADER");
        label = new JLabel(str);
        add(label);
        header = new JTextArea();
        header.setRows(8);
        header.getDocument().addDocumentListener(myListener);
        add(new JScrollPane(header));
        
        // An empty panel is placed between the header and footer sections as a spacer under
        // VerticalLayout.
        add(new JPanel());
        
        str = LayoutConverterRC.getString("FOOTER");
        label = new JLabel(str);
        add(label);
        footer = new JTextArea();
        footer.setRows(8);
        footer.getDocument().addDocumentListener(myListener);
        add(new JScrollPane(footer));
    }
    
    
    public void reflectModel() {
    	ConverterConfig converterConfig = context.getConverterConfig();
        // With no config loaded the text areas keep whatever they already show.
        if (converterConfig == null)
            return;
    	header.setText(converterConfig.getHeader());
    	footer.setText(converterConfig.getFooter());
    }
    
    void headerChanged() {
		ConverterConfig converterConfig = context.getConverterConfig();
		// The untrimmed area text is compared with the stored value, which is saved trimmed; text
		// with leading or trailing blanks therefore never matches and is rewritten on each change.
		if (Utils.compareStrings(converterConfig.getHeader(), header.getText()))
			return;
		converterConfig.setHeader(header.getText().trim());
		converterConfig.setEdited(true);
	}
		
	void footerChanged() {
		ConverterConfig converterConfig = context.getConverterConfig();
		if (Utils.compareStrings(converterConfig.getFooter(), footer.getText()))
			return;
		converterConfig.setFooter(footer.getText().trim());
		converterConfig.setEdited(true);
	}
	
	
	
    
    class MyListener implements DocumentListener {
        public void changedUpdate(DocumentEvent e) { dispatchEvent(e); }
        
        public void insertUpdate(DocumentEvent e) { dispatchEvent(e); }
        
        public void removeUpdate(DocumentEvent e) { dispatchEvent(e); }
        
        /**
         * Routes by document identity, not equality; an event from any other document does
         * nothing.
         */
        void dispatchEvent(DocumentEvent e) {
        	Document doc = e.getDocument();
        	
        	if (doc == header.getDocument())
        		headerChanged();
        	else if (doc == footer.getDocument())
        		footerChanged();
        }
    }

}
