package psd.item.proc;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.ProcItem;

/**
 * Operator item that pops a procedure off the operand stack and executes it.
 */
public class ExecItem extends Item implements OperatorItem
{
    public static final String token = "exec";

    public void exec(Interpreter interp) throws PSException
    {
        Item arg = interp.operandPeek(0);
        if (arg instanceof ProcItem)
        {
            // Popped before running, so the procedure's own operators do not see it on the stack.
            // A non-procedure stays in place for the type error.
            interp.operandPop();
            arg.exec(interp);
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
