package psd.item.stack;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.IntegerItem;

/**
 * Operator item that pops two integers, n and j, off the operand stack, rolls the top n items j times and pushes the
 * "rolled through" values back onto the stack.<br>
 * <br>
 * Errors that may be thrown:<br>
 * <br>
 * PSException.OperandStackUnderflow - there are not at least n+2 items on the stack <br>
 * PSException.TypeCheck - top two items on the stack are not both IntegerItem <br>
 */
public class RollItem extends Item implements OperatorItem
{
    public static final String token = "roll";

    public void exec(Interpreter interp) throws PSException
    {
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);

        if (arg1 instanceof IntegerItem && arg2 instanceof IntegerItem)
        {
            int num = ((IntegerItem) arg1).value();
            int shift = ((IntegerItem) arg2).value();
            // rolling zero items is a no-op
            shift = num == 0 ? 0 : shift % num;

            // The modulo above never divides by a negative num wrongly; only zero is kept out of
            // it.
            if (num < 0)
                throw new PSException(PSException.RangeCheck, this);

            // Requires num items below the two integers before anything is popped.
            interp.operandPeek(num + 1);
            interp.operandPop();
            interp.operandPop();
            Item[] items = new Item[num];

            // Filled from the end, so the array holds the items bottom first.
            for (int i = num - 1; i >= 0; i--)
                items[i] = interp.operandPop();

            // The shift lies strictly between -num and num, so num - shift stays positive and the
            // index never goes negative. a b c 3 1 roll gives c a b, and 3 -1 roll gives b c a.
            for (int j = 0; j < num; j++)
                interp.operandPush(items[(num - shift + j) % num]);
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
