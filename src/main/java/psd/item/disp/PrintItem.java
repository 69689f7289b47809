/*
 * Implements print: it writes a string operand's value to the console and then pops it. A
 * non-string raises a type check and stays on the stack.
 */
package psd.item.disp;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.StringItem;
import psd.ui.dframe.console.ConsoleMessage;

/**
 * <code>print</code>.
 */
public class PrintItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "print";

    /**
     * Create a new <code>PrintItem</code>.
     */
    public PrintItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        Item arg = interp.operandPeek(0);

        if (arg instanceof StringItem) {
            // Uses getValue, not toString, and appends no newline, unlike = and ==, so successive
            // prints run together on one line.
            interp.addConsoleMessage(new ConsoleMessage(((StringItem) arg).getValue(),
                    ConsoleMessage.Base));

            interp.operandPop();
        } else {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
