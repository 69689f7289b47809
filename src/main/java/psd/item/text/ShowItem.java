/*
 * Implements show: it checks that the top operand is a string item, hands its text to the current
 * graphics state's show, and then pops it.
 */
package psd.item.text;

import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.type.StringItem;

public class ShowItem extends Item implements psd.item.OperatorItem {
    
    public void exec(Interpreter interp) throws psd.excep.PSException {
        
        Item arg = interp.operandPeek(0);
        
        if(!(arg instanceof StringItem)){
            throw new psd.excep.PSException(psd.excep.PSException.TypeCheck,this);
        }
        
        ((GfxInterpreter)interp).gfxPeek().show(((StringItem)arg).getValue());
        // Popped last, so a type error keeps the stack intact.
        interp.operandPop();
        
    }
    
    public static final String token = "show";
    
}
