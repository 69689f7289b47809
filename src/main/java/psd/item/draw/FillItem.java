package psd.item.draw;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;

/**
 * <code>fill</code>.
 */
public class FillItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "fill";

    /**
     * Create a new <code>FillItem</code>.
     */
    public FillItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        ((GfxInterpreter) interp).gfxPeek().fillPath();
    }
}
