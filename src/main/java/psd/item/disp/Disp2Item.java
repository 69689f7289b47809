/*
 * Implements ==: it prints the top operand to the console and then pops it. Arrays are laid out
 * with one bracket or element per line, and nested arrays are handled recursively with deeper
 * indentation. Other items print their toString followed by a newline. displayArray is public and
 * static so that pstack can reuse the same layout.
 */
package psd.item.disp;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.ArrayItem;
import psd.ui.dframe.console.ConsoleMessage;

/**
 * <code>==</code>.
 */
public class Disp2Item extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "==";

    /**
     * Create a new <code>Disp2Item</code>.
     */
    public Disp2Item() {
    }

    /*
     * (non-Javadoc)
     *
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        Item arg = interp.operandPeek(0);

        if (arg instanceof ArrayItem) {
            displayArray(interp, (ArrayItem) arg, "");
        } else {
            interp.addConsoleMessage(new ConsoleMessage(arg.toString() + "\n",
                    ConsoleMessage.Base));
        }

        interp.operandPop();
    }

    /**
     * Display an array.
     * @param interp interpreter
     * @param arr array
     * @param indent indent string
     */
    public static void displayArray(Interpreter interp, ArrayItem arr,
        String indent) {
        // Each nesting level adds one space; [1 [2]] prints "[", " 1", " [", "  2", " ]", "]" on
        // separate lines.
        interp.addConsoleMessage(new ConsoleMessage(indent + "[\n",
                ConsoleMessage.Base));

        for (int i = 0; i < arr.size(); i++) {
            Item it = null;

            try {
                // getItem declares PSException; it is caught here so that displayArray declares no
                // checked exception.
                it = arr.getItem(i);
            } catch (PSException e) {
            }

            if (it instanceof ArrayItem) {
                // The nested array's brackets take the parent's indent plus one space, and its
                // elements one more.
                displayArray(interp, (ArrayItem) it, indent + " ");
            } else {
                interp.addConsoleMessage(new ConsoleMessage(indent + " " +
                        it.toString() + "\n", ConsoleMessage.Base));
            }
        }

        interp.addConsoleMessage(new ConsoleMessage(indent + "]\n",
                ConsoleMessage.Base));
    }
}
