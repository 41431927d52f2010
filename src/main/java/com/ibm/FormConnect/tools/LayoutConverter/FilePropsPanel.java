/*
 * Stacks the input file list, the output settings and the CSV settings vertically, with empty
 * panels as spacers, and hands all three the same ConverterContext. resetView forwards only to the
 * input file list.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.uiutil.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class FilePropsPanel extends JPanel
{
	HtmlFileListPanel htmlListPanel;
	
	CSVPropsPanel csvPropsPanel;
	
	OutputPropsPanel outputPanel;
	
	ConverterContext context;
	
	public FilePropsPanel(ConverterContext context)
	{
		this.context = context;
		buildGUI();
	}
	
	public void buildGUI()
	{
		setLayout(new BorderLayout(10, 10));
		
		JPanel panel = new JPanel(new VerticalLayout());
		
		htmlListPanel = new HtmlFileListPanel(context);
		// The 400x200 preferred size gives the list a fixed starting height in the vertical stack.
		htmlListPanel.setPreferredSize(new Dimension(400, 200));
		String title = LayoutConverterRC.getString("INPUT_FILE");
		htmlListPanel.setBorder(new TitledBorder(title));
		panel.add(htmlListPanel);
		
		panel.add(new JPanel());
		
		outputPanel = new OutputPropsPanel(context);
		panel.add(outputPanel);
		
		panel.add(new JPanel());
		
		csvPropsPanel = new CSVPropsPanel(context);
		panel.add(csvPropsPanel);
		
		// The empty border labels act as margins around the stacked panels.
		add("Center", panel);
		add("North", new JLabel());
		add("South", new JLabel());
		add("West", new JLabel());
		add("East", new JLabel());
	}
	
	public void resetView()
	{
		htmlListPanel.resetView();
	}

}
