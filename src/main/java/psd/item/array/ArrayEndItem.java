package psd.item.array;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.type.ArrayItem;

/**
 * <code>]</code>.
 */
public class ArrayEndItem extends Item {
    /**
     * Create a new <code>ArrayEndItem</code>.
     */
    public ArrayEndItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.Item#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        boolean markFound = false;
        int depth = 0;

        // Stops at the nearest mark from the top, so nested arrays close innermost first.
        while (!markFound && depth < interp.operandSize()) {
            if (interp.operandPeek(depth) instanceof ArrayBeginItem) {
                markFound = true;
            } else {
                // depth ends as the number of items above the mark.
                depth++;
            }
        }

        // No ArrayBeginItem was found.
        if (!markFound) {
            // Nothing has been popped yet, so the stack stays as it was: "1 2 ]" leaves "1 2".
            throw new PSException(PSException.UnmatchedMark, this);
        }

        // Replace the items and the mark by the array, in order.
        ArrayItem ai = new ArrayItem(depth);

        // The top item goes last: for [ 1 2 3 ], depth is 3 and 3, 2, 1 fill indexes 2, 1, 0.
        for (int i = depth - 1; i >= 0; i--) {
            ai.setItem(i, interp.operandPop());
        }

        // Removes the mark itself.
        interp.operandPop();
        interp.operandPush(ai);
    }

    /* (non-Javadoc)
     * @see psd.item.Item#toString()
     */
    public String toString() {
        return "]";
    }
}
