package psd.item.dict;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;

/**
 * <code>&lt;&lt;</code>.
 * 
 * <p>Marks the beginning of a dictionary construction sequence.</p>
 */
public class DictBeginItem extends Item {
    /**
     * Create a new <code>DictBeginItem</code>.
     */
    public DictBeginItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.Item#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        // Pushes itself as a mark; the matching >> searches down the operand stack for the nearest
        // item of this type.
        interp.operandPush(this);
    }

    /* (non-Javadoc)
     * @see psd.item.Item#toString()
     */
    public String toString() {
        return "<<";
    }
}
