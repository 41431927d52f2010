/*
 * An abstract Swing panel that shows a table of entries with Add and Remove buttons below it,
 * leaving the table model and the add and remove actions to subclasses. A subclass must call
 * createUI before any other method, because createUI builds fileTable, scroll and the buttons that
 * the other methods use. One shared inner listener sends button commands to execAdd or execRemove
 * and sends row selection changes to tableSelectionChanged. That method keeps Remove enabled only
 * while at least one row is selected.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public abstract class FileListPanel extends JPanel
{
	RowSelectableTable fileTable;
	
	JButton addB;
	JButton removeB;
	JScrollPane scroll;
	
	public static final String CMD_ADD = "ADD";
	public static final String CMD_REMOVE = "REMOVE";
	
	protected void createUI()
	{
		String name;
		
		setLayout(new BorderLayout(10, 5));
		
		JPanel panel = new JPanel(new BorderLayout());
		
		PanelListener l = new PanelListener();
		
		// getTableModel is called here, during createUI, so the subclass must be ready to supply
		// its model by then.
		fileTable = new RowSelectableTable(getTableModel());
		fileTable.addRowSelectionListener(l);
		
		scroll = new JScrollPane(fileTable);
		
		panel.add("Center", scroll);
		
		name = LayoutConverterRC.getString("ADD");
		addB = new JButton(name);
		addB.setActionCommand(CMD_ADD);
		addB.addActionListener(l);
		
		name = LayoutConverterRC.getString("REMOVE");
		removeB = new JButton(name);
		removeB.setActionCommand(CMD_REMOVE);
		removeB.addActionListener(l);
		
		JPanel panel2 = new JPanel(new FlowLayout());
		panel2.add(addB);
		panel2.add(removeB);
		panel.add("South", panel2);
		
		// The empty labels on the four edges act as margins around the central panel, together
		// with the 10/5 BorderLayout gaps.
		add("Center", panel);
		add("North", new JLabel());
		add("South", new JLabel());
		add("West", new JLabel());
		add("East", new JLabel());
	}
	
	public void updateTable()
	{
		// Only relays out the scroll viewport, so the table's scrolled size catches up after the
		// model's row count changes; it does not fire model events.
		scroll.getViewport().revalidate();
	}
	
	public void tableSelectionChanged()
	{
		if(fileTable.getSelectedRowCount() >= 1)
			removeB.setEnabled(true);
		else
			removeB.setEnabled(false);
	}
	
	/**
	 * Walks up the parent chain to the first Frame ancestor, for example to own a dialog. Outside
	 * any Frame it returns a new, unshown Frame, so the result is never null.
	 */
	public Frame getFrame()
	{
		Container c = this;
		while(!(c instanceof Frame) && c != null)
			c = c.getParent();
		if(c instanceof Frame)
			return((Frame)c);
		else
			return(new Frame());
	}
	
	
	
	
	//---------- Inner Classes -----------
	
	class PanelListener implements ActionListener, RowSelectionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			String cmd = e.getActionCommand();
			if(CMD_ADD.equals(cmd))
				execAdd();
			else if(CMD_REMOVE.equals(cmd))
				execRemove();
		}
	
		public void rowSelectionChanged(RowSelectionEvent e)
		{
			tableSelectionChanged();
		}
	}

	public void addRowSelectionListener(RowSelectionListener l)
	{
		fileTable.addRowSelectionListener(l);
	}
	
	public int getSelectedRowCount()
	{
		return(fileTable.getSelectedRowCount());
	}
	
	public int[] getSelectedRows()
	{
		return(fileTable.getSelectedRows());
	}
	
	public void clearSelection()
	{
		fileTable.clearSelection();
	}
	
	public JTable getTable()
	{
		return(fileTable);
	}
	
	/**
	 * setEnabledAll(true) also enables Remove when no row is selected; the next selection change
	 * sets it right again.
	 */
	public void setEnabledAll(boolean b)
	{
		addB.setEnabled(b);
		removeB.setEnabled(b);
		fileTable.setEnabled(b);
	}
	
	
	//-------- Abstract Methods -------------
	
	public abstract void execAdd();
	public abstract void execRemove();
	public abstract TableModel getTableModel();

}
