/*
 * Implements >>: it searches down the operand stack for the nearest << mark and checks that the
 * items above it form key/value pairs with literal-name or string keys. It then builds a
 * DictionaryItem from those pairs and replaces the mark and everything above it with that
 * dictionary. All checks run before any pop, so a failed build leaves the stack as it was.
 */
package psd.item.dict;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.type.DictionaryItem;
import psd.item.type.LitNameItem;
import psd.item.type.StringItem;

/**
 * <code>&gt;&gt;</code>.
 */
public class DictEndItem extends Item {
    /**
     * Create a new <code>DictEndItem</code>.
     */
    public DictEndItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.Item#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        boolean markFound = false;
        // Ends as the count of items above the mark; for "<< /a 1 /b 2 >>" it is 4.
        int depth = 0;

        while (!markFound && depth < interp.operandSize()) {
            Item it = interp.operandPeek(depth);

            if (it instanceof DictBeginItem) {
                markFound = true;
            } else {
                depth++;
            }
        }

        // No DictBeginItem was found.
        if (!markFound) {
            throw new PSException(PSException.UnmatchedMark, this);
        } else {
            // An odd count means a key has no value; "<< /a 1 /b >>" gives depth 3 and a remainder
            // of 1.
            int rem = depth % 2;

            // Wrong number of items.
            if (rem != 0) {
                throw new PSException(PSException.RangeCheck, this);
            } else {
                DictionaryItem di = new DictionaryItem();

                // Verify that everything is the correct type.
                for (int i = depth - 1; i >= 0; i -= 2) {
                    // Keys sit at odd depths from the top. With depth 4, /a is at 3 and /b at 1,
                    // and their values are at 2 and 0.
                    Item it = interp.operandPeek(i);

                    if (!(it instanceof LitNameItem) &&
                            !(it instanceof StringItem)) {
                        throw new PSException(PSException.TypeCheck, this);
                    }
                }

                // Actually build the dictionary.
                for (int i = depth - 1; i >= 0; i -= 2) {
                    Item name = interp.operandPeek(i);
                    Item val = interp.operandPeek(i - 1);
                    String key;

                    if (name instanceof LitNameItem) {
                        key = ((LitNameItem) name).getValue();
                    } else {
                        key = ((StringItem) name).getValue();
                    }

                    // Pairs are inserted deepest first, so for a repeated key the pair nearest the
                    // top is put last.
                    di.put(key, val);
                }

                // Pop off everything from the stack.
                for (int i = depth - 1; i >= 0; i--) {
                    // Removes the depth items above the mark.
                    interp.operandPop();
                }

                // This extra pop removes the << mark itself before the new dictionary is pushed in
                // its place.
                interp.operandPop();
                interp.operandPush(di);
            }
        }
    }

    /* (non-Javadoc)
     * @see psd.item.Item#toString()
     */
    public String toString() {
        return ">>";
    }
}
