/*
 * Implements =: it writes the top operand's toString and a newline to the console, then pops it.
 * Unlike ==, arrays get no special layout and print as the single line their toString gives.
 */
package psd.item.disp;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.ui.dframe.console.ConsoleMessage;

/**
 * <code>=</code>.
 */
public class DispItem extends Item implements OperatorItem {
    /** Token represent this item. */
    public static final String token = "=";

    /**
     * Create a new <code>DispItem</code>.
     */
    public DispItem() {
    }

    /*
     * (non-Javadoc)
     *
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        Item arg = interp.operandPeek(0);

        interp.addConsoleMessage(new ConsoleMessage(arg.toString() + "\n",
                ConsoleMessage.Base));
        interp.operandPop();
    }
}
