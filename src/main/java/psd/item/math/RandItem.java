/*
 * Implements rand: it pushes a pseudo-random non-negative integer without consuming any operand.
 */
package psd.item.math;

import java.util.Random;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.IntegerItem;

public class RandItem extends Item implements OperatorItem
{
    public void exec(Interpreter interp) throws PSException {
        // Masking off the sign bit keeps the value between 0 and 2147483647.
        interp.operandPush(new IntegerItem(random.nextInt() & Integer.MAX_VALUE));
    }

    public static final String token = "rand";

    /**
     * One generator is shared by every instance.
     */
    private static Random random = new Random();
}
