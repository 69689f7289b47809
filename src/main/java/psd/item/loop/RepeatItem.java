/*
 * Starts a repeat loop by pushing an ExecRepeatLoop built from an integer count and a procedure on
 * the operand stack.
 */
package psd.item.loop;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.interp.exec.ExecRepeatLoop;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.IntegerItem;
import psd.item.type.ProcItem;

/**
 * The <i>repeat</i> operator.  Executes a procedure a specified number of times.
 */
public class RepeatItem extends Item implements OperatorItem {
    /** Operator name as a string */
    public static final String token = "repeat";
    
    @Override
    public void exec(Interpreter interp) throws PSException {
        // The count sits under the procedure, so it is read from depth 1 and the procedure from
        // depth 0.
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);
        
        // A real count such as 3.0 is not an IntegerItem and raises TypeCheck.
        if (arg1 instanceof IntegerItem && arg2 instanceof ProcItem) { 
            interp.execPush(new ExecRepeatLoop(((IntegerItem)arg1).value(), (ProcItem)arg2));
            // Both operands are popped only after the loop context is pushed.
            interp.operandPop();
            interp.operandPop();
        }
        else
            throw new PSException(PSException.TypeCheck, this);
    }
}
