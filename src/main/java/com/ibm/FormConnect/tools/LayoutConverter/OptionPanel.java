/*
 * Stacks the field-name options panel and the log options panel vertically, with an empty JPanel
 * between them as a spacer. Both are given the same ConverterContext, so their settings land in
 * one shared object. Empty labels in the four border regions pad the content.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.uiutil.VerticalLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class OptionPanel extends JPanel {
  FieldNamePropsPanel fieldNamePanel;
  LogPropsPanel logPropsPanel;
  ConverterContext context;

  public OptionPanel(ConverterContext context){
    this.context = context;
    buildGUI();
  }

  /** build the GUI*/
  public void buildGUI(){
    setLayout(new BorderLayout(10, 10));
    JPanel p = new JPanel(new VerticalLayout());

    fieldNamePanel = new FieldNamePropsPanel(context);
    p.add(fieldNamePanel);
    p.add(new JPanel());

    logPropsPanel = new LogPropsPanel(context);
    p.add(logPropsPanel);

    add("Center", p);
    add("North", new JLabel());
    add("South", new JLabel());
    add("West", new JLabel());
    add("East", new JLabel());
  }

}
