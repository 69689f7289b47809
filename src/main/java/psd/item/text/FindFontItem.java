/*
 * Implements the findfont operator. It takes a literal name from the top of the operand stack and
 * asks the font loader for a matching font. It then replaces the name with the resulting font
 * item.
 */
package psd.item.text;

import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.type.FontItem;
import psd.item.type.LitNameItem;

public class FindFontItem extends Item implements psd.item.OperatorItem {
    
    public void exec(Interpreter interp) throws psd.excep.PSException {
        
        Item arg = interp.operandPeek(0);
        
        if(!(arg instanceof LitNameItem)){
            throw new psd.excep.PSException(psd.excep.PSException.TypeCheck,this);
        }
        
        FontItem fi = psd.font.FontLoader.getFont(((LitNameItem)arg).getValue());

        if(fi == null){
            throw new psd.excep.PSException(psd.excep.PSException.InvalidFont,this);
        }
        
        // The name is popped only after both checks pass, so a type or font error leaves the
        // operand stack unchanged.
        interp.operandPop();
        interp.operandPush(fi);
        
    }
    
    public static final String token = "findfont";
    
}
