/*
 * Implements sqrt: it replaces the top number with its square root as a real, so 9 gives 3.0.
 */
package psd.item.math;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.item.type.RealItem;

public class SqrtItem extends Item implements OperatorItem
{
    public void exec(Interpreter interp)
    throws PSException
    {
        Item arg1 = interp.operandPeek(0);

        if (arg1 instanceof NumberItem)
        {
            double val = ((NumberItem)arg1).doubleValue();

            // A negative number raises a range check before popping, so the operand stays on the
            // stack.
            if (val < 0)
            {
                throw new PSException(PSException.RangeCheck, this);
            }
            interp.operandPop();
            interp.operandPush(new RealItem(Math.sqrt(val)));
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }

    public static final String token = "sqrt";
}
