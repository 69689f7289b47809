/*
 * Supplies the parts of a tree table model that follow from the root and from the getChild and
 * getChildCount methods that subclasses still provide. A node with no children is a leaf, and a
 * child's index is found by scanning the parent's children. Listeners are kept in an
 * EventListenerList, cells are read-only, and edits are ignored.
 */
package psd.treetable;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * A base for tree table models: holds the root and the listeners, and
 * works out leaves and child indexes from the children.
 */
public abstract class AbstractTreeTableModel implements TreeTableModel {

  protected Object root;
  protected EventListenerList listenerList = new EventListenerList();

  public AbstractTreeTableModel(Object root) {
    this.root = root;
  }

  public Object getRoot() {
    return root;
  }

  public boolean isLeaf(Object node) {
    return getChildCount(node) == 0;
  }

  /**
   * Children are compared with equals, so if two children are equal the first index wins. The scan
   * makes one getChild call per child up to the match and returns -1 when no child matches.
   */
  public int getIndexOfChild(Object parent, Object child) {
    for (int i = 0; i < getChildCount(parent); i++) {
      if (getChild(parent, i).equals(child)) {
        return i;
      }
    }
    return -1;
  }

  public void valueForPathChanged(TreePath path, Object newValue) {}

  public void addTreeModelListener(TreeModelListener l) {
    listenerList.add(TreeModelListener.class, l);
  }

  public void removeTreeModelListener(TreeModelListener l) {
    listenerList.remove(TreeModelListener.class, l);
  }

  public boolean isCellEditable(Object node, int column) {
    return false;
  }

  public void setValueAt(Object aValue, Object node, int column) {}

}
