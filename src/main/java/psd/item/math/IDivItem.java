/*
 * Implements idiv: it pops two integers and pushes the integer quotient of the deeper one divided
 * by the top one. Non-integers raise a type check.
 */
package psd.item.math;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.IntegerItem;

public class IDivItem extends Item implements OperatorItem
{
    public void exec(Interpreter interp)
    throws PSException
    {
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);

        if ((arg1 instanceof IntegerItem)&&(arg2 instanceof IntegerItem))
        {
            // A zero divisor raises a range check before popping, leaving both operands in place.
            if (((IntegerItem)arg2).value() == 0)
            {
                throw new PSException(PSException.RangeCheck);
            }
            interp.operandPop();
            interp.operandPop();
            
            // Java integer division drops the fraction toward zero, so 7 -2 gives -3.
            interp.operandPush(new IntegerItem(((IntegerItem)arg1).value() /
                                               ((IntegerItem)arg2).value()));
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }

    public static final String token = "idiv";
}
