/*
 * Table model that reads every cell live from the interpreter's execution stack. It has one row
 * per context and four columns: type, position, line range and source file.
 */
package psd.ui.dframe.exec;

import javax.swing.table.AbstractTableModel;

import psd.interp.Interpreter;
import psd.interp.exec.ExecContext;

public class ExecStackTableModel extends AbstractTableModel
{
	public
	ExecStackTableModel(Interpreter interp)
	{
		this.interp = interp;
	}

	public int
	getColumnCount()
	{
		return columnNames.length;
	}

	public int
	getRowCount()
	{
		return interp.execSize();
	}

	public String
	getColumnName(int col)
	{
		return columnNames[col];
	}

	public Object
	getValueAt(int row, int col)
	{
		// The row number is passed straight to execPeek, so row order follows that method's
		// indexing.
		ExecContext ec = interp.execPeek(row);
		switch (col)
		{
		case 0:
			return ec.getName();
		case 1:
			return ec.getPosition();
		case 2:
			return ec.getLineRange();
		case 3:
			return ec.getSourceFile();
		}
		// Any column outside 0 to 3 yields an empty string.
		return "";
	}

	public Class
	getColumnClass(int c)
	{
		// The column class comes from the runtime class of the value in row 0.
		return getValueAt(0, c).getClass();
	}

	private Interpreter interp;
	private String[] columnNames = { "Type", "Position", "Lines", "File" };
}
