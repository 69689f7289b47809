/*
 * Keeps the default renderer's text and colours for a watch tree row and only swaps in the icon of
 * the node's item; each value must be a WatchTreeNode.
 */
package psd.ui.dframe.watch;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class WatchTreeCellRenderer extends DefaultTreeCellRenderer {

    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        setIcon(((WatchTreeNode) value).getItem().icon());
        return this;
    }
}
