/*
 * Shows the interpreter's execution stack as a size label above a scrollable table. The table
 * model reads its rows straight from the interpreter. refresh therefore only rewrites the label
 * and fires a data-changed event, which makes the table query the rows again.
 */
package psd.ui.dframe.exec;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import psd.interp.Interpreter;
import psd.ui.PSDMain;

public class ExecStackComponent extends JComponent
{
	public
	ExecStackComponent(PSDMain main)
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		label = new JLabel();
		add(label);

		// interp is set by its field initializer, which runs before this constructor body, so it
		// is already set here.
		model = new ExecStackTableModel(interp);
		table = new JTable();
		table.setModel(model);
		table.addMouseListener(new ExecStackTableListener(main, table));
		// Only the first three columns get preferred widths; File keeps the table's default width.
		table.getColumnModel().getColumn(0).setPreferredWidth(40);
		table.getColumnModel().getColumn(1).setPreferredWidth(90);
		table.getColumnModel().getColumn(2).setPreferredWidth(40);
		table.setMinimumSize(new Dimension(200, 0));	

		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.getViewport().setBackground(Color.white);
		add(scrollPane);
		// Called once here so the label shows the stack size as soon as the component is built.
		refresh();
	}

	public void
	refresh()
	{
		label.setText(
			new StringBuffer("Execution Stack [").
				append(interp.execSize()).append("]").toString());
		model.fireTableDataChanged();
	}

	private Interpreter interp = PSDMain.getInterp();
	private JLabel label;
	private JTable table;
	private JScrollPane scrollPane;
	private ExecStackTableModel model;
}
