package psd.item.stack;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.IntegerItem;

/**
 * Operator item that peeks k slots back in the operand stack to retrieve an item, pops the integer k, and then pushes a
 * duplicate of the retrieved item. Throws an instance of PSException if there are not enough items present on the
 * operand stack, or if the top item is not an instance of IntegerItem.
 */
public class IndexItem extends Item implements OperatorItem
{
    public static final String token = "index";

    public void exec(Interpreter interp) throws PSException
    {
        Item arg1 = interp.operandPeek(0);

        if (arg1 instanceof IntegerItem)
        {
            int num = ((IntegerItem) arg1).value();

            if (num < 0)
                throw new PSException(PSException.RangeCheck, this);

            // Depth num+1 counts the integer on top, so underflow is raised before the integer is
            // popped.
            interp.operandPeek(num + 1);
            interp.operandPop();
            // After the pop, depth num is the target: a b c 0 index pushes c, and 2 index pushes
            // a.
            interp.operandPush(interp.operandPeek(num));
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
