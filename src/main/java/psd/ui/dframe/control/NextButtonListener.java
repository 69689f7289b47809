/*
 * Handles the Next button by calling next on the shared interpreter, then refreshing the main
 * window so the views show the result.
 */
package psd.ui.dframe.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import psd.ui.PSDMain;

public class NextButtonListener implements ActionListener
{
	PSDMain main;

	public NextButtonListener(PSDMain main)
	{
		this.main = main;
	}

	public void actionPerformed(ActionEvent event)
	{
		PSDMain.getInterp().next();
		main.refresh();
	}
}
