package psd.item.misc;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.interp.exec.ExecFileStream;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.StringItem;

/**
 * Operator item that pops a file name off the operand stack and pushes a stream for that file on the execution stack.
 */
public class RunItem extends Item implements OperatorItem
{
    public static final String token = "run";

    public void exec(Interpreter interp) throws PSException
    {
        // Peeked, not popped, so a type error leaves the operand in place.
        Item arg = interp.operandPeek(0);
        if (arg instanceof StringItem)
        {
            String file = ((StringItem) arg).getValue();
            interp.execPush(new ExecFileStream(interp.getRootDir(), file, this));
            // Popped only after the stream is built and pushed, so if constructing the stream
            // throws, the file name stays on the operand stack.
            interp.operandPop();
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
