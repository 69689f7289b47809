/*
 * Implements mod: it pops two integers and pushes the remainder of dividing the deeper one by the
 * top one. The sign of the result follows the deeper operand.
 */
package psd.item.math;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.IntegerItem;

public class ModItem extends Item implements OperatorItem
{
    public void exec(Interpreter interp)
    throws PSException
    {
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);

        if ((arg1 instanceof IntegerItem)&&(arg2 instanceof IntegerItem))
        {
            int int1 = ((IntegerItem)arg1).value();
            int int2 = ((IntegerItem)arg2).value();

            // A zero divisor raises a range check before popping, leaving both operands in place.
            if (int2 == 0)
            {
                throw new PSException(PSException.RangeCheck);
            }
            interp.operandPop();
            interp.operandPop();
            
            if (int1 > 0)
            {
                interp.operandPush(new IntegerItem(int1 % int2)); // Java's mod operator behaves like rem
            }
            else
            {
                // For a dividend of zero or less, the remainder is taken on its negation and
                // negated back, so -7 3 gives -(7 % 3) = -1. By contrast, 7 -3 takes the first
                // branch and gives 1.
                interp.operandPush(new IntegerItem(-(-int1 % int2)));
            }
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }

    public static final String token = "mod";
}
