/*
 * Shows the operand stack as a size label above a scrollable tree. refresh updates the count and
 * has the tree rebuild itself from the interpreter.
 */
package psd.ui.dframe.opstack;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import psd.interp.Interpreter;

public class OpStackComponent extends JComponent
{
	public OpStackComponent(Interpreter interp)
	{
		this.interp = interp;

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		label = new JLabel();
		add(label);

		tree = new OpStackItemTree();
		add(new JScrollPane(tree));
	}

	public void
	refresh()
	{
		label.setText(
			new StringBuffer("Operand Stack [").
				append(interp.operandSize()).
				append("]").toString());
		tree.populateOperandStack(interp);
	}

	private Interpreter interp;
	private JLabel label;
	private OpStackItemTree tree;
}
