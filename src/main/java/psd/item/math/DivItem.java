/*
 * Implements div: it pops two numbers and pushes the deeper one divided by the top one. The result
 * is always a real, so 4 2 div gives 2.0.
 */
package psd.item.math;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.item.type.IntegerItem;
import psd.item.type.RealItem;

public class DivItem extends Item implements OperatorItem
{
    public void exec(Interpreter interp)
            throws PSException {
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);

        if (((arg1 instanceof IntegerItem) || (arg1 instanceof RealItem))
                && ((arg2 instanceof IntegerItem) || (arg2 instanceof RealItem))) {
            // A zero divisor, integer or real, raises an undefined result before anything is
            // popped, so both operands stay on the stack.
            if (((NumberItem) arg2).doubleValue() == 0) {
                throw new PSException(PSException.UndefinedResult, this);
            }
            interp.operandPop();
            interp.operandPop();

            interp.operandPush(new RealItem(((NumberItem) arg1).doubleValue() / ((NumberItem) arg2).doubleValue()));
        } else {
            throw new PSException(PSException.TypeCheck, this);
        }
    }

    public static final String token = "div";
}
