/*
 * Implements the atan operator: it takes two numbers from the operand stack and replaces them with
 * the angle whose tangent is the deeper operand divided by the top one, in degrees from 0 up to
 * 360.
 */
package psd.item.math;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.item.type.RealItem;

public class ATanItem extends Item implements OperatorItem
{
    public void exec(Interpreter interp)
    throws PSException
    {
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);

        if ((arg1 instanceof NumberItem)&&(arg2 instanceof NumberItem))
        {
            double x = ((NumberItem)arg1).doubleValue();
            double y = ((NumberItem)arg2).doubleValue();

            if ((x == 0)&&(y == 0))
            {
                throw new PSException(PSException.UndefinedResult, this);
            }
            // The deeper operand goes first to atan2, so 1 -1 gives 135. A negative result is
            // shifted up by 360, so -1 1 gives -45 and then 315. Both operands are only peeked
            // until here, so the exceptions above leave the stack unchanged.
            double angle = Math.atan2(x,y) * radToDeg;
            RealItem item = new RealItem(angle < 0 ? angle + 360 : angle);
            
            interp.operandPop();
            interp.operandPop();
            
            interp.operandPush(item);
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }

    public static final String token = "atan";

    public static final double radToDeg = 180 / Math.PI;
}
