/*
 * Starts a for loop from three numbers and a procedure on the operand stack, choosing an integer
 * loop context when all three numbers are integers and a real loop context otherwise. The context
 * is pushed on the exec stack, and the operands are popped afterwards.
 */
package psd.item.loop;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.interp.exec.ExecForLoopInt;
import psd.interp.exec.ExecForLoopReal;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.item.type.IntegerItem;
import psd.item.type.ProcItem;

/**
 * The <i>for</i> operator.  Executes a procedure, passing a sequence of values, under control of a loop.
 */
public class ForItem extends Item implements OperatorItem {
    /** Operator name as a string */
    public static final String token = "for";
    
    @Override
    public void exec(Interpreter interp) throws PSException {
        // The operands are read deepest first, so arg1 is the first of the four pushed and arg4,
        // the procedure, is on top.
        Item arg1 = interp.operandPeek(3);
        Item arg2 = interp.operandPeek(2);
        Item arg3 = interp.operandPeek(1);
        Item arg4 = interp.operandPeek(0);
        
        // The all-integer test must come first; for example, 1 1 10 {proc} builds
        // ExecForLoopInt(1, 1, 10, proc), but 1 0.5 3 {proc} fails here and reaches the real
        // branch as doubles.
        if (arg1 instanceof IntegerItem && arg2 instanceof IntegerItem && arg3 instanceof IntegerItem && 
                arg4 instanceof ProcItem) { 
            // Integers
            interp.execPush(new ExecForLoopInt(((IntegerItem)arg1).value(), ((IntegerItem)arg2).value(), 
                    ((IntegerItem)arg3).value(), (ProcItem)arg4));
        }
        else if (arg1 instanceof NumberItem && arg2 instanceof NumberItem && arg3 instanceof NumberItem && 
                arg4 instanceof ProcItem) {
            // Reals
            interp.execPush(new ExecForLoopReal(((NumberItem)arg1).doubleValue(), ((NumberItem)arg2).doubleValue(), 
                    ((NumberItem)arg3).doubleValue(), (ProcItem)arg4));
        }
        else
            throw new PSException(PSException.TypeCheck, this);
        
        // These pops are reached only from a successful branch, because a TypeCheck throws first
        // and leaves all four operands on the stack.
        interp.operandPop();
        interp.operandPop();
        interp.operandPop();
        interp.operandPop();
    }
}
