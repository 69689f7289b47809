package psd.item.psd;

import psd.excep.PSBreakpoint;
import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.ui.dframe.console.ConsoleMessage;

/**
 * Operator item that creates and throws an instance of the PSBreakpoint exception. This is used during debugging to
 * indicate that a breakpoint or step has been encountered during execution.
 */
public class BreakItem extends Item implements OperatorItem
{
    public static final String token = "break";

    public void exec(Interpreter interp) throws PSException
    {
        // The console message is added first because nothing after the throw runs.
        interp.addConsoleMessage(new ConsoleMessage("break\n", ConsoleMessage.Alert));
        // Thrown so the running interpreter stops at this point.
        throw new PSBreakpoint();
    }
}
