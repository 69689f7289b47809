/*
 * Starts a forall loop by pushing an ExecForAllLoop context that holds the array and the procedure
 * taken from the operand stack; this method processes no element itself.
 */
package psd.item.loop;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.interp.exec.ExecForAllLoop;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.ArrayItem;
import psd.item.type.ProcItem;

/**
 * The <i>forall</i> operator.  Executes a procedure for each element of an array.
 */
public class ForAllItem extends Item implements OperatorItem {
    /** Operator name as a string */
    public static final String token = "forall";
    
    @Override
    public void exec(Interpreter interp) throws PSException {
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);
        
        // Both operands are type-checked before any pop, so a TypeCheck leaves the operand stack
        // as it was.
        if (arg1 instanceof ArrayItem && arg2 instanceof ProcItem) {
            interp.execPush(new ExecForAllLoop((ArrayItem)arg1, (ProcItem)arg2));
            // The pops come after the push, so the operands are removed only once the loop context
            // is in place.
            interp.operandPop();
            interp.operandPop();
        }
        else
            throw new PSException(PSException.TypeCheck, this);
    }
}
