package psd.item.misc;

import psd.excep.PSException;
import psd.excep.PSShowPage;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.ui.dframe.console.ConsoleMessage;

/**
 * Operator item that increments the page number, reports it on the console and throws PSShowPage.
 */
public class ShowPageItem extends Item implements OperatorItem
{
    public static final String token = "showpage";

    public void exec(Interpreter interp) throws PSException
    {
        // The page number is incremented and reported before the throw, because nothing after the
        // throw runs.
        int pageNum = interp.incPageNumber();
        interp.addConsoleMessage(new ConsoleMessage("page " + pageNum + "\n", ConsoleMessage.Alert));
        // Thrown rather than returned, so the caller unwinds out of normal execution at this
        // point.
        throw new PSShowPage();
    }
}
