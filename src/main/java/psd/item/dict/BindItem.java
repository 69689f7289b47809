/*
 * Implements bind: it walks the procedure on top of the operand stack and replaces each name whose
 * dictionary lookup yields an operator with that operator item. It recurses into nested procedures
 * and edits the procedure in place, so the procedure stays on the stack as the result.
 */
package psd.item.dict;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.NameItem;
import psd.item.type.ProcItem;

/**
 * <code>bind</code>. 
 */
public class BindItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "bind";

    /**
     * Create a new <code>BindItem</code>.
     */
    public BindItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        // The operand is peeked, not popped, because the bound procedure itself is left as the
        // result.
        Item arg1 = interp.operandPeek(0);

        if (arg1 instanceof ProcItem) {
            replaceNames(interp, (ProcItem) arg1);
        } else {
            throw new PSException(PSException.TypeCheck, this);
        }
    }

    private void replaceNames(Interpreter interp, ProcItem proc) {
        for (int i = 0; i < proc.size(); i++) {
            Item it = proc.getItem(i);

            if (it instanceof NameItem) {
                // A name that looks up to null or to a non-operator value, such as a procedure
                // stored with def, stays a name and is still resolved when it runs.
                Item it2 = interp.dictLookup(it.toString());

                if ((it2 != null) && ((it2 instanceof OperatorItem))) {
                    proc.setItem(i, it2);
                }
            } else if (it instanceof ProcItem) {
                // Nested procedures are bound against the same dictionary state, to any depth.
                replaceNames(interp, (ProcItem) it);
            }
        }
    }
}
