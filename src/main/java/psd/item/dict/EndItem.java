package psd.item.dict;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;

/**
 * <code>end</code>.
 */
public class EndItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "end";

    /**
     * Create a new <code>EndItem</code>.
     */
    public EndItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        // Pops the top of the dictionary stack; unlike begin, no operand is read or removed.
        interp.dictPop();
    }
}
