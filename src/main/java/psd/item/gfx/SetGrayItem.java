package psd.item.gfx;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.ui.dframe.console.ConsoleMessage;

/**
 * The <i>setgray</i> operator.  Uses the top item on the operand stack (a number between 0 and 1) to set the color of 
 * the graphics state to the corresponding shade of gray.
 * @see psd.interp.GfxInterpreter
 */
public class SetGrayItem extends Item implements OperatorItem {
    /** Operator name as a string */
    public static final String token = "setgray";
    
    @Override
    public void exec(Interpreter interp) throws PSException {
        Item arg = interp.operandPeek(0);
        if (arg instanceof NumberItem) {
            float val = ((NumberItem)arg).floatValue();
            // Out-of-range values give a warning, not an error, and are then clamped, e.g. 1.5
            // becomes 1 and -0.2 becomes 0.
            if (val < 0 || val > 1)
                interp.addConsoleMessage(new ConsoleMessage("color value given to 'setgray' not within 0-1 range!\n", 
                        ConsoleMessage.Warning));
            if (val < 0)
                val = 0;
            else if (val > 1)
                val = 1;
            
            // Gray is stored as an RGB triple with equal channels, e.g. 0.5 becomes {0.5, 0.5,
            // 0.5}.
            float[] color = new float[3];
            for (int i = 0; i < 3; i++)
                color[i] = val;
            
            ((GfxInterpreter)interp).gfxPeek().setColor(color);
            // The operand is popped only after the color is set; a TypeCheck leaves it on the
            // stack.
            interp.operandPop();
        }
        else
            throw new PSException(PSException.TypeCheck, this);
    }
}
