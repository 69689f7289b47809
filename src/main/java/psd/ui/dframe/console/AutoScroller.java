package psd.ui.dframe.console;

import javax.swing.JScrollBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * a scroll helper class, saves the position of the current scroll bar
 * prior to it being updated, and then adjusts it if necessary when
 * the update has completed.
 */
public class AutoScroller implements ChangeListener
{
	/**
	 * Scroll bar whose position is watched and, when needed, moved back to the bottom.
	 */
	private JScrollBar scrollBar;
	private boolean doScroll;

	public AutoScroller(JScrollBar scrollBar)
	{
		this.scrollBar = scrollBar;
		doScroll = false;
	}

	/**
	 * Records whether the bar sits at the very bottom, i.e. value + visible amount == maximum.
	 * Example: max 500, visible 100, value 400 is at the bottom.
	 */
	public void testScrolled()
	{
		doScroll = ((scrollBar.getValue() + scrollBar.getVisibleAmount()) == scrollBar.getMaximum());
	}

	/**
	 * If the bar was at the bottom, follow the new maximum. Example: max grows 500 to 600, so diff
	 * 100 and the value moves 400 to 500.
	 */
	public void stateChanged(ChangeEvent event)
	{
		if (doScroll)
		{
			int diff = scrollBar.getMaximum() -
				(scrollBar.getValue() + scrollBar.getVisibleAmount());
			scrollBar.setValue(scrollBar.getValue() + diff);
		}
		// Cleared after every change, so each testScrolled allows at most one follow-up scroll.
		doScroll = false;
	}
}
