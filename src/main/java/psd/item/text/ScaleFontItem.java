/*
 * Implements scalefont: with a font below a number on the operand stack, it derives a copy of the
 * font at that size and replaces both operands with the new font item.
 */
package psd.item.text;

import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.type.FontItem;

public class ScaleFontItem extends Item implements psd.item.OperatorItem {
    
    public void exec(Interpreter interp) throws psd.excep.PSException {
        
        // Peek index 1 is the operand under the top, so for "font 12 scalefont" arg1 is the font
        // and arg2 is 12.
        Item arg1 = interp.operandPeek(1);
        Item arg2 = interp.operandPeek(0);
        
        if(!(arg1 instanceof FontItem)){
            throw new psd.excep.PSException(psd.excep.PSException.TypeCheck,this);
        }

        if(!(arg2 instanceof NumberItem)){
            throw new psd.excep.PSException(psd.excep.PSException.TypeCheck,this);
        }
        
        float size = ((NumberItem)arg2).floatValue();

        FontItem fi = new FontItem(((FontItem)arg1).getFont().deriveFont(size));
        
        // Both operands are popped only after validation succeeds, so a type error leaves them on
        // the stack.
        interp.operandPop();
        interp.operandPop();
        interp.operandPush(fi);
        
    }
    
    public static final String token = "scalefont";
    
}
