/*
 * Implements ceiling: a real on top is replaced by the smallest whole number not below it, still
 * as a real, so 3.2 becomes 4.0 and -3.2 becomes -3.0.
 */
package psd.item.math;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.IntegerItem;
import psd.item.type.RealItem;

public class CeilingItem extends Item implements OperatorItem
{
    public void exec(Interpreter interp)
    throws PSException
    {
        Item arg1 = interp.operandPeek(0);

        if (arg1 instanceof RealItem)
        {
            double val = ((RealItem)arg1).value();

            interp.operandPop();
            interp.operandPush(new RealItem(Math.ceil(val)));
        }
        else if (!(arg1 instanceof IntegerItem))
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }

    public static final String token = "ceiling";
}
