package psd.item.gfx;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.item.type.ArrayItem;

/**
 * The <i>setdash</i> operator.  Uses top two items on the operand stack (a number and an array of numbers) to set the
 * dash pattern of the graphics state.
 * @see psd.interp.GfxInterpreter
 */
public class SetDashItem extends Item implements OperatorItem {
    /** Operator name as a string */
    public static final String token = "setdash";

    @Override
    public void exec(Interpreter interp) throws PSException {
        // The array is expected second from the top and the offset on top, as in "[3 2] 0
        // setdash".
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);
        // Both types are checked before anything changes, so a TypeCheck leaves the stack and
        // graphics state untouched.
        if (arg1 instanceof ArrayItem && arg2 instanceof NumberItem) {
            ArrayItem arr = (ArrayItem)arg1;
            // With an empty array the loop below runs zero times, so the two-element {1, 0}
            // pattern is kept as is.
            float[] pattern = arr.size() == 0 ? new float[] {1, 0} : new float[arr.size()];	/* [ ] is a solid line, as in Gfx.reset() */
            for (int i = 0; i < arr.size(); i++) {
                Item it = arr.getItem(i);
                if (it instanceof NumberItem)
                    pattern[i] = ((NumberItem)it).floatValue();
                else
                    throw new PSException(PSException.RangeCheck, this);
            }
            // A zero offset is allowed; only negative offsets are rejected.
            float offset = ((NumberItem)arg2).floatValue();
            if (offset < 0)
                throw new PSException(PSException.RangeCheck, this);
            
            ((GfxInterpreter)interp).gfxPeek().setDash(pattern, offset);
            // Pops happen only after every check passes, so a RangeCheck leaves both operands on
            // the stack.
            interp.operandPop();
            interp.operandPop();
        }
        else
            throw new PSException(PSException.TypeCheck, this);
    }
}
