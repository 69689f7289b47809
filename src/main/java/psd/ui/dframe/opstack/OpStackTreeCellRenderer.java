/*
 * Lets the default tree renderer set the colours and selection look, then replaces its icon and
 * text with those of the Item held as the node's user object.
 */
package psd.ui.dframe.opstack;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import psd.item.Item;

/** draws an operand stack row as its item's icon and display string */
public class OpStackTreeCellRenderer extends DefaultTreeCellRenderer
{
	public Component getTreeCellRendererComponent(JTree tree, Object value,
		boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		// Every node given to this renderer must be a DefaultMutableTreeNode holding an Item, or
		// these casts fail.
		Item item = (Item) ((DefaultMutableTreeNode) value).getUserObject();
		setIcon(item.icon());
		setText(item.displayString());
		return this;
	}
}
