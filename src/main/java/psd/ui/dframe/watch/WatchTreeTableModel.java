/*
 * Adapts a tree of WatchTreeNode objects to the tree table, with a Name column and a Value column.
 * Child nodes are created anew on every getChild call from the parent's composite item, so the
 * model caches nothing and always shows the item's current contents.
 */
package psd.ui.dframe.watch;

import psd.excep.PSException;
import psd.item.CompositeItem;
import psd.item.Item;
import psd.treetable.AbstractTreeTableModel;
import psd.treetable.TreeTableModel;

public class WatchTreeTableModel extends AbstractTreeTableModel {

    // Names of the columns.
    static private final String[] columnNames = {
                "Name", "Value"
            };

    // Types of the columns.
    static private final Class[] columnTypes = {
                String.class, TreeTableModel.class
            };

    public WatchTreeTableModel(Object root) {
        super(root);
    }

    /**
     * Only children of a WatchCompositeItem get a name such as " /x". Elements nested deeper get
     * an empty name. If the item throws PSException, this returns null.
     */
    public Object getChild(Object parent, int index) {
        try {
            Item parIt = ((WatchTreeNode) parent).getItem();
            // The cast assumes a composite parent, which holds because getChildCount reports zero
            // children for any other item.
            Item childIt = ((CompositeItem) parIt).getItem(index);
            if (parIt instanceof WatchCompositeItem) {
                String name = ((WatchCompositeItem) parIt).getName(index);
                return new WatchTreeNode(name, childIt);
            } else {
                return new WatchTreeNode("", childIt);
            }
        } catch (PSException e) {
            return null;
        }
    }

    public int getChildCount(Object parent) {
        Item it = ((WatchTreeNode) parent).getItem();
        // Non-composite items are leaves with no children.
        if (it instanceof CompositeItem) {
            return ((CompositeItem) it).size();
        } else {
            return 0;
        }
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public Class getColumnClass(int column) {
        return columnTypes[column];
    }

    /**
     * Column 0 gives the node name and column 1 the item's text. Any other column index gives
     * null.
     */
    public Object getValueAt(Object node, int column) {
        String name = ((WatchTreeNode) node).getName();
        Item it = ((WatchTreeNode) node).getItem();
        switch (column) {
        case 0:
            return name;
        case 1:
            return it.toString();
        default:
            return null;
        }
    }
}
