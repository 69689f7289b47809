/*
 * Implements arcn: it has the same operand handling as arc, but calls arcn on the current graphics
 * state. It reads five numbers in push order, converts them to floats, draws, and then pops the
 * five. A non-number raises a type check before anything changes.
 */
package psd.item.draw;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;

/**
 * <code>arcn</code>.
 */
public class ArcNItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "arcn";

    /**
     * Create a new <code>ArcNItem</code>.
     */
    public ArcNItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        Item[] args = new Item[5];

        for (int i = 0; i < 5; i++) {
            // Depth 4 - i puts the deepest of the five operands in args[0]; for "1 2 3 4 5 arcn"
            // argVals is {1, 2, 3, 4, 5}.
            args[i] = interp.operandPeek(4 - i);
        }

        float[] argVals = new float[5];

        for (int i = 0; i < 5; i++) {
            if (args[i] instanceof NumberItem) {
                argVals[i] = ((NumberItem) args[i]).floatValue();
            } else {
                // The type check covers all five operands before the graphics call, so a failure
                // draws nothing and pops nothing.
                throw new PSException(PSException.TypeCheck, this);
            }
        }

        ((GfxInterpreter) interp).gfxPeek().arcn(argVals[0], argVals[1],
            argVals[2], argVals[3], argVals[4]);

        for (int i = 0; i < 5; i++) {
            // Operands leave the stack only after arcn has been called.
            interp.operandPop();
        }
    }
}
