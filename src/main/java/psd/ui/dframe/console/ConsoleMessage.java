/*
 * Pairs a piece of console text with a style code. The codes Base through Warning index
 * styleNames, and ConsoleComponent registers its document styles under those same names.
 */
package psd.ui.dframe.console;

/** Container class for an element to be inserted into the console */
public class ConsoleMessage
{

	// message style definitions
	public static final int Base = 0;
	public static final int Fancy = 1;
	public static final int Alert = 2;
	public static final int Error = 3;
	public static final int Warning = 4;

	/**
	 * With no style given, the message uses Base, the plain monospaced style.
	 */
	public ConsoleMessage(String text)
	{
		this.text = text;
		style = Base;
	}

	public ConsoleMessage(String text, int style)
	{
		this.text = text;
		this.style = style;
	}

	public int getStyle() { return style; }
	public String getText() { return text; }
	public String getStyleName() { return styleNames[style]; }

	public static 
	String getStyleName(int s)
	{
		// Valid codes are 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
		return styleNames[s];
	}

	private String text;
	private int style;

	/**
	 * The order must match the constants above, because each constant is used directly as an index
	 * here.
	 */
	private static final String [] styleNames = { 
		"base", "fancy", "alert", "error", "warning"
	};
}
