/*
 * Implements stringwidth: it asks the current graphics state to measure the top string and
 * replaces the string with the width as a real item.
 */
package psd.item.text;

import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.type.RealItem;
import psd.item.type.StringItem;

public class StringWidthItem extends Item implements psd.item.OperatorItem {
    
    public void exec(Interpreter interp) throws psd.excep.PSException {
        
        Item arg = interp.operandPeek(0);
        
        if(!(arg instanceof StringItem)){
            throw new psd.excep.PSException(psd.excep.PSException.TypeCheck,this);
        }
        
        float width = ((GfxInterpreter)interp).gfxPeek().stringWidth(((StringItem)arg).getValue());
        // The float width is widened to a double when stored in the real item.
        RealItem ri = new RealItem(width);
        
        interp.operandPop();
        interp.operandPush(ri);
        
    }
    
    public static final String token = "stringwidth";
    
}
