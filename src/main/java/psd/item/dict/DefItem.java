/*
 * Implements def: it stores the top operand under the key given by the operand below it, which
 * must be a literal name or a string. Both operands are popped only after the store succeeds.
 */
package psd.item.dict;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.LitNameItem;
import psd.item.type.StringItem;

/**
 * <code>def</code>.
 */
public class DefItem extends Item implements OperatorItem {
    /** Token represent this item. */
    public static final String token = "def";

    /**
     * Create a new <code>DefItem</code>.
     */
    public DefItem() {
    }

    /*
     * (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        // For "/x 5 def", /x is at depth 1 and 5 is at depth 0.
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);

        if (arg1 instanceof LitNameItem) {
            interp.dictPut(((LitNameItem) arg1).getValue(), arg2);
        } else if (arg1 instanceof StringItem) {
            interp.dictPut(((StringItem) arg1).getValue(), arg2);
        } else {
            // Nothing has been popped yet, so both operands remain on the stack after the type
            // check.
            throw new PSException(PSException.TypeCheck, this);
        }

        interp.operandPop();
        interp.operandPop();
    }
}
