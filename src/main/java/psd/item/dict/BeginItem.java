/*
 * Implements the begin operator: it takes the dictionary on top of the operand stack, pushes it
 * onto the interpreter's dictionary stack, and only then removes it from the operand stack. Any
 * other operand type raises a type check.
 */
package psd.item.dict;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.DictionaryItem;

/**
 * <code>begin</code>.
 */
public class BeginItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "begin";

    /**
     * Create a new <code>BeginItem</code>.
     */
    public BeginItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        Item arg1 = interp.operandPeek(0);

        if (arg1 instanceof DictionaryItem) {
            interp.dictPush((DictionaryItem) arg1);
            // The pop runs only after dictPush returns, so the operand stays in place if the push
            // fails.
            interp.operandPop();
        } else {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
