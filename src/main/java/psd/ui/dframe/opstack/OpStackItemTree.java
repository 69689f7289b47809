/*
 * Rebuilds a tree of the interpreter's operand stack each time it is populated. The root is
 * hidden, each operand becomes a top-level node in operandPeek index order, and composite items
 * are expanded recursively into child nodes. Nodes are edited directly and then the model is
 * reloaded so the JTree picks up the new structure.
 */
package psd.ui.dframe.opstack;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.CompositeItem;
import psd.item.Item;
import psd.item.type.IntegerItem;

/** want a JTree that has a root which has children that derive from the root's data */
public class OpStackItemTree extends JTree
{
	public OpStackItemTree()
	{
		super();
		// treeModel is set by its field initializer, which runs before this constructor body.
		setModel(treeModel);
		// With the root hidden, its user object is never drawn and the operands appear as
		// top-level rows.
		setRootVisible(false);

		OpStackTreeCellRenderer renderer = new OpStackTreeCellRenderer();
		setCellRenderer(renderer);
		setRowHeight(22);
	}

	public void populateOperandStack(Interpreter interp)
	{
		// Clearing first means each refresh shows only the current stack, with no nodes left over
		// from earlier calls.
		rootNode.removeAllChildren();
		try
		{
			for(int i = 0 ; i < interp.operandSize() ; i++)
			{
				Item item = interp.operandPeek(i);
				DefaultMutableTreeNode node = new DefaultMutableTreeNode(item);
				populateNode(node, item);
				rootNode.add(node);	
			}
		}
		catch(PSException e)
		{
			System.out.println("shouldn't happen");
		}
		// The children were changed directly on the nodes, not through the model, so reload is
		// needed to notify the tree.
		treeModel.reload();
	}

	private void populateNode(DefaultMutableTreeNode node, Item item)
	{
		if(item instanceof CompositeItem)
		{
			CompositeItem ci = (CompositeItem) item;
			for(int i = 0 ; i < ci.size() ; i++)
			{
				// If getItem throws, the child node holds null; the recursive call then stops,
				// because null is not a CompositeItem.
				Item childItem = null; 
				try
				{
					childItem = ci.getItem(i);
				}
				catch(PSException e) {}

				DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(childItem);
				node.add(childNode);
				populateNode(childNode, childItem);
			}
		}
	}

	/** jtree model stuff */
	private DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(new IntegerItem(5));
	private JTree tree;
	private DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
}
