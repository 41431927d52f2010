/*
 * A JTable that passes on every selection change as a RowSelectionEvent, carrying the currently
 * selected rows, to its own list of RowSelectionListeners. Each constructor calls init after super
 * to create that list. valueChanged is the hook through which the selection model reports changes,
 * and it fans each change out to the registered listeners.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class RowSelectableTable extends JTable {

  /**
   * This field hides the inherited JComponent field of the same name, so inside this class
   * listenerList means this Vector.
   */
  Vector listenerList;
  /** construct RowSelectableTable
   */
  public RowSelectableTable() {
    super();
    init();
  }

  /** construct RowSelectableTable
   */
  public RowSelectableTable(int numRows, int numColumns) {
    super(numRows, numColumns);
    init();
  }

  /** construct RowSelectableTable
   */
  public RowSelectableTable(Object[][] rowData, Object[] columnNames) {
    super(rowData, columnNames);
    init();
  }

  /** construct RowSelectableTable
   */
  public RowSelectableTable(TableModel dm) {
    super(dm);
    init();
  }

  /** construct RowSelectableTable
   */
  public RowSelectableTable(TableModel dm, TableColumnModel cm) {
    super(dm, cm);
    init();
  }

  /** construct RowSelectableTable
   */
  public RowSelectableTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
    super(dm, cm, sm);
    init();
  }

  /** construct RowSelectableTable
   */
  public RowSelectableTable(Vector rowData, Vector columnNames) {
    super(rowData, columnNames);
    init();
  }

  /** Init the RowSelectableTable
   */
  public void init(){
    // The list is created only after the JTable constructor returns, so a valueChanged call made
    // during construction finds it null.
    listenerList = new Vector(); 
  }

  /** override parent methond  
   * send a RowSelectionEvent to all registered RowSelectionListeners
   */
  public void valueChanged(ListSelectionEvent e){
    // The JTable handling runs first so the table's own selection display is updated before
    // listeners are told.
    super.valueChanged(e);
    if (listenerList == null)
      return;
    // An empty array is sent when nothing is selected.
    int[] selectedRows = getSelectedRows();
    RowSelectionEvent rse = new RowSelectionEvent(this, selectedRows);
    RowSelectionListener rsl;
    // Listeners are called in registration order, and one registered twice is called twice.
    for (int i = 0; i < listenerList.size(); i++){
      rsl = (RowSelectionListener) listenerList.elementAt(i);
      rsl.rowSelectionChanged(rse);
    }
  }

  /** add given RowSelectionListener to registered list
   */
  public void addRowSelectionListener(RowSelectionListener listener){
    // Duplicates are not filtered out.
    listenerList.add(listener);
  }
  
  /** remove given RowSelectionListener from registered list
   */
  public void removeSelectionListener(RowSelectionListener listener){
    // Vector.remove drops only the first matching entry, so a listener added twice must be removed
    // twice.
    listenerList.remove(listener);
  }



}
