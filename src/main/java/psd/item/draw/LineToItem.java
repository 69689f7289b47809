/*
 * Implements lineto: it passes two numeric operands, as floats, to lineTo on the current graphics
 * state, then pops both. If either is not a number it raises a type check and pops neither.
 */
package psd.item.draw;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;

/**
 * <code>lineto</code>.
 */
public class LineToItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "lineto";

    /**
     * Create a new <code>LineToItem</code>.
     */
    public LineToItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        // The deeper operand is x; "10 20 lineto" has 10 at depth 1 and 20 at depth 0.
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);

        // The two operands may be any mix of NumberItem subtypes; each is read through floatValue.
        if ((arg1 instanceof NumberItem) && (arg2 instanceof NumberItem)) {
            ((GfxInterpreter) interp).gfxPeek().lineTo(((NumberItem) arg1).floatValue(),
                ((NumberItem) arg2).floatValue());

            // The pops follow the graphics call, so the operands are removed only once the segment
            // has been added.
            interp.operandPop();
            interp.operandPop();
        } else {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
