package psd.item.draw;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;

/**
 * <code>stroke</code>.
 */
public class StrokeItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "stroke";

    /**
     * Create a new <code>StrokeItem</code>.
     */
    public StrokeItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        ((GfxInterpreter) interp).gfxPeek().strokePath();
    }
}
