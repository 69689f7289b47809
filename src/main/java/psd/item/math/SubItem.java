/*
 * Implements sub: it pops two numbers and pushes the deeper one minus the top one. The result is
 * an integer when both operands are integers and the difference fits, and a real otherwise.
 */
package psd.item.math;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.item.type.IntegerItem;
import psd.item.type.RealItem;

public class SubItem extends Item implements OperatorItem
{
    public void exec(Interpreter interp)
    throws PSException
    {
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);
        Item item;

        if ((arg1 instanceof IntegerItem)&&(arg2 instanceof IntegerItem))
        {
            // The difference is taken in long so it cannot wrap. For example, -2147483648 1 sub
            // gives -2147483649, which is below int range and is pushed as a real.
            long diff = (long)((IntegerItem)arg1).value() - ((IntegerItem)arg2).value();

            if ((diff < Integer.MIN_VALUE)||(diff > Integer.MAX_VALUE))
            {
                item = new RealItem(diff);
            }
            else
            {
                item = new IntegerItem((int)diff);
            }
        }
        else if (((arg1 instanceof IntegerItem)||(arg1 instanceof RealItem))&&
                 ((arg2 instanceof IntegerItem)||(arg2 instanceof RealItem)))
        {
            // A mix of integer and real is subtracted as doubles, so 5 0.5 sub gives 4.5.
            item = new RealItem(((NumberItem)arg1).doubleValue() - ((NumberItem)arg2).doubleValue());
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
        interp.operandPop();
        interp.operandPop();
        
        interp.operandPush(item);
    }

    public static final String token = "sub";
}
