/*
 * Implements stack: it prints each operand-stack item's toString on its own line, top first, and
 * leaves the stack unchanged. Unlike pstack, arrays are not expanded into the bracketed multi-line
 * form.
 */
package psd.item.disp;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.ui.dframe.console.ConsoleMessage;

/**
 * <code>stack</code>.
 */
public class StackItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "stack";

    /**
     * Create a new <code>StackItem</code>.
     */
    public StackItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        int size = interp.operandSize();

        // With zero items the loop does not run and nothing is printed.
        for (int i = 0; i < size; i++) {
            Item it = interp.operandPeek(i);

            interp.addConsoleMessage(new ConsoleMessage(it.toString() + "\n",
                    ConsoleMessage.Base));
        }
    }
}
