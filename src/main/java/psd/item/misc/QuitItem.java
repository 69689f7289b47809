package psd.item.misc;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;

/**
 * Operator item that clears the execution stack of the current Interpreter.
 */
public class QuitItem extends Item implements OperatorItem
{
    public static final String token = "quit";

    public void exec(Interpreter interp) throws PSException
    {
        // Discards every pending entry on the execution stack, so nothing queued before this runs
        // afterward.
        interp.execClear();
    }
}
