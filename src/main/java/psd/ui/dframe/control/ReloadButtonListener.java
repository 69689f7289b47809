/*
 * Reruns the program from the start. It resets the shared interpreter, runs its root file again
 * from its root directory, and then refreshes the main window. ControlComponent enables this
 * button only when both root values are set.
 */
package psd.ui.dframe.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import psd.interp.Interpreter;
import psd.ui.PSDMain;

public class ReloadButtonListener implements ActionListener
{
	PSDMain main;

	public ReloadButtonListener(PSDMain main)
	{
		this.main = main;
	}

	public void actionPerformed(ActionEvent event)
	{
		Interpreter interp = PSDMain.getInterp();
		interp.reset();
		interp.runFile(interp.getRootDir(), interp.getRootFile()); 
		main.refresh();
	}
}
