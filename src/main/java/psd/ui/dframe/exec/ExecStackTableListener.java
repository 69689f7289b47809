/*
 * Turns a click on a row of the execution stack table into a console message holding that
 * context's trace. It then asks the main window to refresh so the message is shown.
 */
package psd.ui.dframe.exec;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import psd.interp.Interpreter;
import psd.ui.PSDMain;
import psd.ui.dframe.console.ConsoleMessage;

/** writes the trace of the clicked execution context to the console */
public class ExecStackTableListener extends MouseAdapter
{
	public
	ExecStackTableListener(PSDMain main, JTable table)
	{
		this.main = main;
		this.table = table;
	}

	public void
	mouseClicked(MouseEvent event)
	{
		int row = table.rowAtPoint(event.getPoint());
		if (row >= 0)
		{
			Interpreter interp = PSDMain.getInterp();
			// The table row goes straight to execPeek, which counts down from the top (0 = top),
			// so table row 0 must show the top context.
			interp.addConsoleMessage(
				new ConsoleMessage(interp.execPeek(row).traceString() + "\n", ConsoleMessage.Fancy));
			main.refresh();
		}
	}

	private PSDMain main;
	private JTable table;
}
