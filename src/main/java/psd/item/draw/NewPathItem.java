package psd.item.draw;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;

/**
 * <code>newpath</code>.
 */
public class NewPathItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "newpath";

    /**
     * Create a new <code>NewPathItem</code>.
     */
    public NewPathItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        ((GfxInterpreter) interp).gfxPeek().newPath();
    }
}
