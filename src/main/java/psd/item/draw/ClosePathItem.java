package psd.item.draw;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;

/**
 * <code>closepath</code>.
 */
public class ClosePathItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "closepath";

    /**
     * Create a new <code>ClosePathItem</code>.
     */
    public ClosePathItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        ((GfxInterpreter) interp).gfxPeek().closePath();
    }
}
