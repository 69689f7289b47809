/*
 * Executable name: executing it looks the name up through the interpreter's dictionaries and
 * executes the bound item, raising Undefined when no binding exists.
 */
package psd.item.type;

import javax.swing.ImageIcon;

import psd.interp.Interpreter;
import psd.item.Item;

public class NameItem extends AbsStringItem {
    
    public NameItem(String name){
        super(name);
    }
    
    public void exec(Interpreter interp) throws psd.excep.PSException {
        Item it = interp.dictLookup(value);
        if(it==null) throw new psd.excep.PSException(psd.excep.PSException.Undefined,this);
        // The bound item's own exec decides the effect; a number pushes itself, and a procedure
        // pushes itself onto the execution stack.
        it.exec(interp);
    }
    
    public String displayString(){
        return new StringBuffer("name : ").append(value).toString();
    }

    public ImageIcon icon(){
        return icon;
    }
    
    private static final ImageIcon icon = createImageIcon("name.gif");
    
}
