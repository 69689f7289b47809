/*
 * Implements pstack: it prints every item on the operand stack, top first (depth 0) and working
 * down, without removing any. Arrays use the same multi-line layout as ==, and other items take
 * one line each.
 */
package psd.item.disp;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.ArrayItem;
import psd.ui.dframe.console.ConsoleMessage;

/**
 * <code>pstack</code>.
 */
public class PStackItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "pstack";

    /**
     * Create a new <code>PStackItem</code>.
     */
    public PStackItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        // The size is read once and the loop only peeks, so the stack is unchanged; an empty stack
        // prints nothing.
        int size = interp.operandSize();

        for (int i = 0; i < size; i++) {
            Item it = interp.operandPeek(i);

            if (it instanceof ArrayItem) {
                Disp2Item.displayArray(interp, (ArrayItem) it, "");
            } else {
                interp.addConsoleMessage(new ConsoleMessage(it.toString() +
                        "\n", ConsoleMessage.Base));
            }
        }
    }
}
