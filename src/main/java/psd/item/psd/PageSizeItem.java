package psd.item.psd;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.ui.PSDMain;

/**
 * Operator item that takes a width and a height off the operand stack. If they differ from the current page size, the
 * page size is changed and the output image is resized and reset; otherwise the two numbers are popped.
 */
public class PageSizeItem extends Item implements OperatorItem
{
    public static final String token = "pagesize";

    public void exec(Interpreter interp) throws PSException
    {
        // Width is the deeper item and height the top, so the program supplies width, then height.
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);

        if (arg1 instanceof NumberItem && arg2 instanceof NumberItem)
        {
            float w = ((NumberItem) arg1).floatValue();
            float h = ((NumberItem) arg2).floatValue();

            PSDMain main = interp.getMain();

            // Exact float comparison: only an identical width and height skip the resize.
            if (PSDMain.getWidth() != w || PSDMain.getHeight() != h)
            {
                PSDMain.setWidth(w);
                PSDMain.setHeight(h);
                // Both dimensions are stored before a single resize, so one reset covers a change
                // to either.
                main.resizeOutputImageAndReset();
            }
            else
            {
                // With an unchanged size, the two numbers are simply consumed and the output image
                // is left alone.
                interp.operandPop();
                interp.operandPop();
            }
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
