/*
 * Implements exp: it pops a base (deeper) and an exponent (top) and pushes the base raised to the
 * exponent as a real, so 2 3 exp gives 8.0.
 */
package psd.item.math;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.item.type.RealItem;

public class ExpItem extends Item implements OperatorItem
{
    public void exec(Interpreter interp)
    throws PSException
    {
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);

        if ((arg1 instanceof NumberItem)&&(arg2 instanceof NumberItem))
        {
            double base = ((NumberItem)arg1).doubleValue();
            double exp = ((NumberItem)arg2).doubleValue();

            // rint equals the exponent only when the exponent is whole. A fractional exponent of a
            // negative base, as in -8 0.5, has no real result, so it raises an undefined result
            // and leaves the stack unchanged.
            if ((Math.rint(exp) != exp)&&(base < 0))
            {
                throw new PSException(PSException.UndefinedResult, this);
            }
            RealItem item = new RealItem(Math.pow(base, exp));
            
            interp.operandPop();
            interp.operandPop();
            
            interp.operandPush(item);
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }

    public static final String token = "exp";


}
