package psd.item.psd;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.ui.PSDMain;

/**
 * Operator item that takes a resolution off the operand stack. If it differs from the current resolution, the
 * resolution is changed and the output image is resized and reset; otherwise the number is popped.
 */
public class ResolutionItem extends Item implements OperatorItem
{
    public static final String token = "resolution";

    public void exec(Interpreter interp) throws PSException
    {
        Item arg1 = interp.operandPeek(0);

        // The operand is peeked, so a type error leaves it on the stack.
        if (!(arg1 instanceof NumberItem))
            throw new PSException(PSException.TypeCheck, this);

        float res = ((NumberItem) arg1).floatValue();
        PSDMain main = interp.getMain();

        // Exact float comparison. An unchanged resolution only pops the operand, avoiding a resize
        // and reset.
        if (PSDMain.getResolution() != res)
        {
            PSDMain.setResolution(res);
            main.resizeOutputImageAndReset();
        }
        else
            interp.operandPop();
    }
}
