/*
 * Implements load: it replaces a literal name on top of the operand stack with the value the
 * dictionary lookup finds for it. A non-name raises a type check and an unknown name raises
 * undefined; in both cases the operand stays.
 */
package psd.item.dict;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.LitNameItem;

/**
 * <code>load</code>.
 */
public class LoadItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "load";

    /**
     * Create a new <code>LoadItem</code>.
     */
    public LoadItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        Item arg = interp.operandPeek(0);
        Item ret = null;

        if (arg instanceof LitNameItem) {
            ret = interp.dictLookup(((LitNameItem) arg).getValue());

            // A null result from dictLookup is treated as "not defined".
            if (ret != null) {
                // Pop then push keeps the stack depth the same; "/x load" leaves x's value where
                // /x was.
                interp.operandPop();
                interp.operandPush(ret);
            } else {
                throw new PSException(PSException.Undefined, this);
            }
        } else {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
