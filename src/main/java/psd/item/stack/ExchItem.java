package psd.item.stack;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;

/**
 * Operator item that swaps the top two items on the operand stack; the current Interpreter throws an instance of the
 * PSException exception with the error code of PSException.OperandStackUnderflow if there are not enough items on the operand
 * stack.
 * 
 * @see Interpreter#operandPush
 * @see Interpreter#operandPop
 */
public class ExchItem extends Item implements OperatorItem
{
    public static final String token = "exch";

    public void exec(Interpreter interp) throws PSException
    {
        // Checks that two items exist before popping, so an underflow does not lose the single
        // item present.
        interp.operandPeek(1);
        Item arg1 = interp.operandPop();
        Item arg2 = interp.operandPop();

        interp.operandPush(arg1);
        interp.operandPush(arg2);
    }
}
