package psd.item.stack;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;

/**
 * Operator item that peeks at the top slot of the operand stack and pushes the item located there again.
 */
public class DupItem extends Item implements OperatorItem
{
    public static final String token = "dup";

    public void exec(Interpreter interp) throws PSException
    {
        // The peek throws on an empty stack before anything is pushed. The same item is pushed
        // again.
        Item arg = interp.operandPeek(0);
        interp.operandPush(arg);
    }
}
