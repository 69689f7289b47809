/*
 * Shows the interpreter's console output in a read-only styled text pane inside a scroll pane.
 * refresh drains every pending message from the interpreter and appends each one at the end of the
 * document, in the style named by that message. Before appending, it has the AutoScroller record
 * whether the view is at the bottom, so the listener on the vertical scroll bar model can keep the
 * view pinned to the end as content grows. Styles are registered once, at construction, under the
 * names ConsoleMessage hands out.
 */
package psd.ui.dframe.console;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import psd.interp.Interpreter;

/**
 * container component for all console components
 */
public class ConsoleComponent extends JComponent
{ 
	public ConsoleComponent(Interpreter interp)
	{
		this.interp = interp;

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		textPane = new JTextPane();
		textPane.setContentType("text/html");
		textPane.setEditable(false);
	
		doc = textPane.getStyledDocument();
		JScrollPane scrollPane = new JScrollPane(textPane);
		JScrollBar verScrollBar = scrollPane.getVerticalScrollBar();
		autoScroller = new AutoScroller(verScrollBar);
		// Listening on the scroll bar model means a change in its maximum after text is inserted
		// reaches AutoScroller.stateChanged.
		verScrollBar.getModel().addChangeListener(autoScroller);
		add(scrollPane);
		setupStyles();
	}

	public void refresh()
	{
		// This must run before any insert, while the maximum still reflects the old content;
		// otherwise the bottom-of-view check would compare against the grown document.
		autoScroller.testScrolled();

		ConsoleMessage coe = interp.getNextConsoleMessage();
		while (coe != null)
		{
			try 
			{
				// Using the current length as the offset always appends, so messages show in the
				// order the interpreter queued them.
				doc.insertString(doc.getLength(), coe.getText(), doc.getStyle(coe.getStyleName()));
			}
			catch (BadLocationException e) { }
			coe = interp.getNextConsoleMessage();
		}
	}

	private void setupStyles()
	{
		Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);

		// The other four styles take this one as parent, so they inherit the monospaced font
		// unless they set their own family, as Alert does not.
		Style base = doc.addStyle(ConsoleMessage.getStyleName(ConsoleMessage.Base), def);
		StyleConstants.setFontFamily(base, "monospaced");

		Style s = doc.addStyle(ConsoleMessage.getStyleName(ConsoleMessage.Fancy), base);
		StyleConstants.setFontFamily(s, "sansserif");
		StyleConstants.setForeground(s, Color.BLUE);
		StyleConstants.setItalic(s, true);

		s = doc.addStyle(ConsoleMessage.getStyleName(ConsoleMessage.Alert), base);
		StyleConstants.setForeground(s, Color.GREEN);

		s = doc.addStyle(ConsoleMessage.getStyleName(ConsoleMessage.Error), base);
		StyleConstants.setFontFamily(s, "sansserif");
		StyleConstants.setForeground(s, Color.RED);
		StyleConstants.setBold(s, true);

		s = doc.addStyle(ConsoleMessage.getStyleName(ConsoleMessage.Warning), base);
		StyleConstants.setFontFamily(s, "sansserif");
		StyleConstants.setForeground(s, Color.ORANGE);
	}

	private AutoScroller autoScroller;
	private StyledDocument doc;
	private Interpreter interp;
	private JTextPane textPane;
}
