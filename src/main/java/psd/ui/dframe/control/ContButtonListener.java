/*
 * Handles the Cont button by calling cont on the shared interpreter, then refreshing the main
 * window so the views show the new state.
 */
package psd.ui.dframe.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import psd.ui.PSDMain;

public class ContButtonListener implements ActionListener
{
	PSDMain main;

	public ContButtonListener(PSDMain main)
	{
		this.main = main;
	}

	public void actionPerformed(ActionEvent event)
	{
		PSDMain.getInterp().cont();
		main.refresh();
	}
}
