/*
 * Null placeholder that prints as NULL and pushes itself when executed; ArrayItem fills new slots
 * with it.
 */
package psd.item.type;

import javax.swing.ImageIcon;

import psd.interp.Interpreter;
import psd.item.Item;

public class NullItem extends Item {
    
    public String toString(){
        return "NULL";
    }
    
    public ImageIcon icon(){
        return icon;
    }
    
    public void exec(Interpreter interp) throws psd.excep.PSException {
        interp.operandPush(this);
    }
    
    private static final ImageIcon icon = createImageIcon("null.gif");
    
}
