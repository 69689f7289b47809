package psd.item.gfx;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;

/**
 * The <i>setlinewidth</i> operator.  Uses the top operand item (a number) to set the line width of the graphics 
 * state.
 * @see psd.interp.GfxInterpreter
 */
public class SetLineWidthItem extends Item implements OperatorItem {
    /** Operator name as a string */
    public static final String token = "setlinewidth";
    
    @Override
    public void exec(Interpreter interp) throws PSException {        
        Item arg = interp.operandPeek(0);
        if (arg instanceof NumberItem) {
            float val = ((NumberItem)arg).floatValue();
            // A width of zero is accepted; only negative widths are rejected.
            if (val < 0)
                throw new PSException(PSException.RangeCheck, this);
            
            ((GfxInterpreter)interp).gfxPeek().setLineWidth(val);
            interp.operandPop();
        }
        else
            throw new PSException(PSException.TypeCheck, this);
    }
}
