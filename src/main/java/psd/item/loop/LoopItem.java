package psd.item.loop;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.interp.exec.ExecLoopLoop;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.ProcItem;

/**
 * The <i>loop</i> operator.  Pushes an exec context to implement an infinite loop that executes a procedure.  The loop
 * can be terminated by the exit operator.
 */
public class LoopItem extends Item implements OperatorItem {
    /** Operator name as a string */
    public static final String token = "loop";
    
    @Override
    public void exec(Interpreter interp) throws PSException {
        Item arg1 = interp.operandPeek(0);
        
        // The only way out of this loop is exit, which searches the exec stack for the
        // ExecLoopLoop pushed here.
        if (arg1 instanceof ProcItem) { 
            // The procedure is popped only after the loop context is pushed; a TypeCheck leaves it
            // in place.
            interp.execPush(new ExecLoopLoop((ProcItem)arg1));
            interp.operandPop();
        }
        else
            throw new PSException(PSException.TypeCheck, this);
    }
}
