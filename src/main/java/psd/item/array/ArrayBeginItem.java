package psd.item.array;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;

/**
 * <code>[</code>.
 * 
 * <p>Marks the beginning of an array construction sequence.</p>
 */
public class ArrayBeginItem extends Item {
    /**
     * Create a new <code>ArrayBeginItem</code>.
     */
    public ArrayBeginItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.Item#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        // The mark stays on the operand stack until a ] finds it; everything pushed above it
        // becomes the array.
        interp.operandPush(this);
    }

    /* (non-Javadoc)
     * @see psd.item.Item#toString()
     */
    public String toString() {
        // Overrides toString directly instead of giving a token field.
        return "[";
    }
}
