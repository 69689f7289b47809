/*
 * Implements setfont: it checks that the top operand is a font item, installs its font in the
 * graphics state on top of the graphics stack, and then pops it.
 */
package psd.item.text;

import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.type.FontItem;

public class SetFontItem extends Item implements psd.item.OperatorItem {
    
    public void exec(Interpreter interp) throws psd.excep.PSException {
        
        Item arg = interp.operandPeek(0);
        
        if(!(arg instanceof FontItem)){
            throw new psd.excep.PSException(psd.excep.PSException.TypeCheck,this);
        }
        
        ((GfxInterpreter)interp).gfxPeek().setFont(((FontItem)arg).getFont());
        // Popping after setFont means a failed type check leaves the operand where it was.
        interp.operandPop();
        
    }
    
    public static final String token = "setfont";
    
}
