package psd.item.gfx;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.ui.dframe.console.ConsoleMessage;

/**
 * The <i>setrgbcolor</i> operator.  Uses the top three items on the operand stack (each of which must be a number
 * between 0 and 1) to set the color of the graphics state to the corresponding RGB values.
 * @see psd.interp.GfxInterpreter
 */
public class SetRGBColorItem extends Item implements OperatorItem {
    /** Operator name as a string */
    public static final String token = "setrgbcolor";
    
    @Override
    public void exec(Interpreter interp) throws PSException {
        float[] color = new float[3];
        // Collects out-of-range values across all three channels so at most one warning is issued.
        boolean valOutOfRange = false;
        for (int i = 0; i < 3; i++) {
            // The index 2-i reads the deepest operand first, so "r g b setrgbcolor" fills
            // color[0..2] as r, g, b.
            Item arg = interp.operandPeek(2-i);
            if (arg instanceof NumberItem) {
                float val = ((NumberItem)arg).floatValue();
                if (val < 0 || val > 1)
                    valOutOfRange = true;
                // Each channel is clamped on its own, e.g. 1.2 0.5 -1 becomes {1, 0.5, 0}.
                if (val < 0)
                    val = 0;
                else if (val > 1)
                    val = 1;
                color[i] = val;
            }
            else
                throw new PSException(PSException.TypeCheck, this);
        }
        
        if (valOutOfRange)
            interp.addConsoleMessage(new ConsoleMessage("color value(s) given to 'setrgbcolor' not within 0-1 range!\n", 
                    ConsoleMessage.Warning));
                
        ((GfxInterpreter)interp).gfxPeek().setColor(color);
        // Operands are popped only after all three pass the type check; a TypeCheck on any leaves
        // all three in place.
        interp.operandPop();
        interp.operandPop();
        interp.operandPop();
    }
}
