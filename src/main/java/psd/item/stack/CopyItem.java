package psd.item.stack;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.IntegerItem;

/**
 * Operator item that pops an integer n off the operand stack and then pushes copies of the top n elements. <br>
 * <br>
 * Errors that may be thrown:<br>
 * <br>
 * PSException.OperandStackUnderflow - the operand stack does not have n+1 items <br>
 * PSException.TypeCheck - the top of the stack is not an IntegerItem <br>
 */
public class CopyItem extends Item implements OperatorItem
{
    public static final String token = "copy";

    public void exec(Interpreter interp) throws PSException
    {
        Item arg1 = interp.operandPeek(0);

        if (arg1 instanceof IntegerItem)
        {
            int num = ((IntegerItem) arg1).value();

            if (num < 0)
                throw new PSException(PSException.RangeCheck, this);

            // A peek at depth num checks that num items sit below the count before anything is
            // popped.
            interp.operandPeek(num);
            interp.operandPop();
            // After the count is popped, depth num-1 holds the oldest item of the block. Each push
            // moves the block, so the same depth yields the next item: a b c 3 pushes a, b, c. A
            // count of 0 copies nothing.
            for (int i = num - 1; i >= 0; i--)
                interp.operandPush(interp.operandPeek(num - 1));
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
