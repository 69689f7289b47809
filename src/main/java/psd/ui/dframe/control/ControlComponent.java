/*
 * Builds a horizontal toolbar with Reload, Next, Cont and Graphics buttons and a label for the
 * interpreter's current item. Each button's listener acts on the shared interpreter, or toggles
 * the graphics frame, and then calls main.refresh. refresh reads the interpreter's current item,
 * root file and state to update the label and decide which buttons are enabled.
 */
package psd.ui.dframe.control;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import psd.interp.Interpreter;
import psd.item.Item;
import psd.ui.PSDMain;

public class ControlComponent extends JComponent
{
	public ControlComponent(PSDMain main)
	{
		this.main = main;
		this.interp = PSDMain.getInterp();

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		reloadButton = new JButton("Reload");
		reloadButton.setMnemonic('r');
		reloadButton.addActionListener(new ReloadButtonListener(main));
		add(reloadButton);

		nextButton = new JButton("Next");
		nextButton.setMnemonic('n');
		nextButton.addActionListener(new NextButtonListener(main));
		add(nextButton);

		contButton = new JButton("Cont");
		contButton.setMnemonic('c');
		contButton.addActionListener(new ContButtonListener(main));
		add(contButton);

		graphicsButton = new JButton("Graphics");
		graphicsButton.setMnemonic('g');
		// The listener keeps the frame returned at construction, so the toggle always acts on that
		// instance.
		graphicsButton.addActionListener(new FrameToggleButtonListener(PSDMain.getGraphicsFrame()));
		add(graphicsButton);

		JLabel lastObStaticLabel = new JLabel("          Last Object:  ");
		add(lastObStaticLabel);

		lastObLabel = new JLabel();
		add(lastObLabel);
	}

	public void refresh()
	{
		Item currItem = interp.getCurrItem();
		if (currItem == null)
		{
			// The icon is cleared as well, since the label would otherwise keep the icon of the
			// previous item.
			lastObLabel.setText("(none)");
			lastObLabel.setIcon(null);
		}
		else
		{
			lastObLabel.setText(currItem.toString());
			lastObLabel.setIcon(currItem.icon());
		}

		// Reload reruns runFile with the root directory and root file, so it stays disabled unless
		// both are set.
		if ((interp.getRootDir() == null) || (interp.getRootFile() == null))
		{
			reloadButton.setEnabled(false);
		}
		else
		{
			reloadButton.setEnabled(true);
		}

		// stepping is only allowed in interpreter states 0, 2 and 3
		int status = interp.getState();
		if ((status == 0) ||
			(status == 2) ||
			(status == 3))
		{
			// Next and Cont share one rule, so they are always enabled or disabled together.
			nextButton.setEnabled(true);
			contButton.setEnabled(true);
		}
		else
		{
			nextButton.setEnabled(false);
			contButton.setEnabled(false);
		}
	}

	PSDMain main;
	Interpreter interp;

	JButton reloadButton;
	JButton nextButton;
	JButton contButton;
	JButton graphicsButton;
	JLabel lastObLabel;

}
