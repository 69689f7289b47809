/*
 * Implements abs: it replaces the top operand with its absolute value, keeping integers as
 * integers and reals as reals. Any other type raises a type check without touching the stack.
 */
package psd.item.math;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.IntegerItem;
import psd.item.type.RealItem;

public class AbsItem extends Item implements OperatorItem
{
    public void exec(Interpreter interp)
    throws PSException
    {
        Item arg1 = interp.operandPeek(0);
        Item item;

        if (arg1 instanceof IntegerItem)
        {
            int val = ((IntegerItem)arg1).value();

            if (val < 0)
            {
                // Negating the smallest int would overflow back to itself, so -2147483648 becomes
                // the real 2147483648.0 instead.
                if (val == Integer.MIN_VALUE)
                {
                    item = new RealItem(-(double) val);
                }
                else
                {
                    item = new IntegerItem(-val);
                }
            }
            else
            {
                item = new IntegerItem(val);
            }
        }
        else if (arg1 instanceof RealItem)
        {
            double val = ((RealItem)arg1).value();

            if (val < 0)
            {
                item = new RealItem(-val);
            }
            else
            {
                item = new RealItem(val);
            }
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
        
        // The operand is popped only after the result is built, so a type check leaves it on the
        // stack.
        interp.operandPop();
        interp.operandPush(item);
    }

    public static final String token = "abs";
}
