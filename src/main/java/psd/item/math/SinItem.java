/*
 * Implements sin: it replaces the top number, read as an angle in degrees, with its sine as a
 * real.
 */
package psd.item.math;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.item.type.RealItem;

public class SinItem extends Item implements OperatorItem
{
    public void exec(Interpreter interp)
    throws PSException
    {
        Item arg1 = interp.operandPeek(0);

        if (arg1 instanceof NumberItem)
        {
            double val = ((NumberItem)arg1).doubleValue();
            // Math.sin works in radians, so the angle is scaled first; 30 becomes about 0.524
            // radians and gives about 0.5.
            RealItem item = new RealItem(Math.sin(val * degToRad));

            interp.operandPop();
            interp.operandPush(item);
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }

    public static final String token = "sin";

    public static final double degToRad = Math.PI / 180;
}
