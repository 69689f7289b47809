/*
 * Implements rmoveto: it passes two numeric operands, as floats, to rMoveTo on the current
 * graphics state, then pops both. If either is not a number it raises a type check and pops
 * neither.
 */
package psd.item.draw;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;

/**
 * <code>rmoveto</code>.
 */
public class RMoveToItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "rmoveto";

    /**
     * Create a new <code>RMoveToItem</code>.
     */
    public RMoveToItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        // The deeper operand is the x offset; "0 12 rmoveto" has 0 at depth 1 and 12 at depth 0.
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);

        // Both must be NumberItem; the integer and real forms are read alike through floatValue.
        if ((arg1 instanceof NumberItem) && (arg2 instanceof NumberItem)) {
            ((GfxInterpreter) interp).gfxPeek().rMoveTo(((NumberItem) arg1).floatValue(),
                ((NumberItem) arg2).floatValue());

            // The pops follow the graphics call, so the operands are removed only once the point
            // has been moved.
            interp.operandPop();
            interp.operandPop();
        } else {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
