package com.ibm.FormConnect.tools.LayoutConverter;

/**
 * Called from RowSelectableTable after every selection change, in registration order.
 */
public interface RowSelectionListener {

  /** following implemetaion responds to row selection changed
   */
  public void rowSelectionChanged(RowSelectionEvent rse);

}
