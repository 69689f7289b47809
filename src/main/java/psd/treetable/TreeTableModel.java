/*
 * Extends a Swing tree model with per-column access, so each tree node supplies a typed, possibly
 * editable value per column.
 */
package psd.treetable;

import javax.swing.tree.TreeModel;

public interface TreeTableModel extends TreeModel {

  public int getColumnCount();
  public String getColumnName(int column);
  public Class getColumnClass(int column);

  public Object getValueAt(Object node, int column);
  public boolean isCellEditable(Object node, int column);
  public void setValueAt(Object aValue, Object node, int column);

}
