package psd.item.gfx;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.IntegerItem;

/**
 * The <i>setlinecap</i> operator.  Uses the top operand item (an integer) to set the line cap style of the graphics
 * state.
 * @see psd.interp.GfxInterpreter
 */
public class SetLineCapItem extends Item implements OperatorItem {
    /** Operator name as a string */
    public static final String token = "setlinecap";
    
    @Override
    public void exec(Interpreter interp) throws PSException {        
        Item arg = interp.operandPeek(0);
        // Only IntegerItem passes, so a real such as 1.0 is a TypeCheck, not a cap style.
        if (arg instanceof IntegerItem) {
            int val = ((IntegerItem)arg).value();
            // Valid cap styles are 0, 1 and 2; anything else is a RangeCheck and the stack is left
            // as is.
            if (val < 0 || val > 2)
                throw new PSException(PSException.RangeCheck, this);
            
            ((GfxInterpreter)interp).gfxPeek().setLineCap(val);
            interp.operandPop();
        }
        else
            throw new PSException(PSException.TypeCheck, this);
    }
}
