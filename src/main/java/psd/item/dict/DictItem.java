/*
 * Implements dict: it requires an integer on top of the operand stack and replaces it with a new,
 * empty DictionaryItem. The integer's value is never read, so it does not size the dictionary. A
 * non-integer raises a type check and stays on the stack.
 */
package psd.item.dict;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.DictionaryItem;
import psd.item.type.IntegerItem;

/**
 * <code>dict</code>. 
 */
public class DictItem extends Item implements OperatorItem {
    /** Token represent this item. */
    public static final String token = "dict";

    /**
     * Create a new <code>DictItem</code>.
     */
    public DictItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        Item arg1 = interp.operandPeek(0);

        if (arg1 instanceof IntegerItem) {
            interp.operandPop();
            interp.operandPush(new DictionaryItem());
        } else {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
