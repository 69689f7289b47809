/*
 * Implements curveto: it reads six numeric operands in push order, converts them to floats, and
 * hands the whole array to curveTo on the current graphics state. It then pops the six. A
 * non-number raises a type check before anything changes.
 */
package psd.item.draw;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;

/**
 * <code>curveto</code>.
 */
public class CurveToItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "curveto";

    /**
     * Create a new <code>CurveToItem</code>.
     */
    public CurveToItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        Item[] args = new Item[6];

        for (int i = 0; i < 6; i++) {
            // Depth 5 - i puts the deepest operand first; "1 2 3 4 5 6 curveto" gives argVals {1,
            // 2, 3, 4, 5, 6}.
            args[i] = interp.operandPeek(5 - i);
        }

        float[] argVals = new float[6];

        for (int i = 0; i < 6; i++) {
            if (args[i] instanceof NumberItem) {
                argVals[i] = ((NumberItem) args[i]).floatValue();
            } else {
                // All six are checked before curveTo runs, so a bad value leaves the path and the
                // stack unchanged.
                throw new PSException(PSException.TypeCheck, this);
            }
        }

        ((GfxInterpreter) interp).gfxPeek().curveTo(argVals);

        for (int i = 0; i < 6; i++) {
            // Pops happen only after curveTo is called.
            interp.operandPop();
        }
    }
}
