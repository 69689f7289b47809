/*
 * Inverts the visibility of the frame given at construction on each click, showing it when hidden
 * and hiding it when shown.
 */
package psd.ui.dframe.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class FrameToggleButtonListener implements ActionListener
{
	JFrame frame;

	public FrameToggleButtonListener(JFrame frame)
	{
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent event)
	{
		boolean visible = frame.isVisible();
		frame.setVisible(! visible);
	}
}
