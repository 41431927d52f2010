/*
 * An event carrying a copy of the selected row indices, taken at construction, so later changes to
 * the caller's array do not reach it; a null array throws NullPointerException.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import java.util.EventObject;

public class RowSelectionEvent extends EventObject{

  int[] selectedRows;

  public RowSelectionEvent(Object source, int[] selectedRows){
    super(source);
    this.selectedRows = new int[selectedRows.length];
    for (int i = 0; i < selectedRows.length; i++)
      this.selectedRows[i] = selectedRows[i];
  }

  public int[] getSelectedRows(){
    return selectedRows;
  }

}
