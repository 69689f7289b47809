package psd.item.stack;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;

/**
 * Operator item that pops the top element off the current Interpreter's operand stack. If there are not enough elements
 * on the stack when this method is called, the PSException exception is thrown with an error code of
 * PSException.OperandStackUnderflow.
 * 
 * @see Interpreter#operandPop
 */
public class PopItem extends Item implements OperatorItem
{
    public static final String token = "pop";

    public void exec(Interpreter interp) throws PSException
    {
        // Relies on operandPop for the underflow check. The removed item is discarded.
        interp.operandPop();
    }
}
