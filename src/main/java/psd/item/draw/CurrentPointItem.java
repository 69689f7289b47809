/*
 * Implements currentpoint: it asks the current graphics state for its current point and pushes x,
 * then y, as real items, so y ends on top. No operands are consumed.
 */
package psd.item.draw;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.RealItem;

/**
 * <code>currentpoint</code>.
 */
public class CurrentPointItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "currentpoint";

    /**
     * Create a new <code>CurrentPointItem</code>.
     */
    public CurrentPointItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        // Passed to getCurrentPoint to be filled; index 0 is then pushed as x and index 1 as y.
        float[] p = new float[2];

        ((GfxInterpreter) interp).gfxPeek().getCurrentPoint(p);

        interp.operandPush(new RealItem(p[0]));
        interp.operandPush(new RealItem(p[1]));
    }
}
