package psd.item;

import javax.swing.ImageIcon;

import psd.excep.PSException;
import psd.interp.Interpreter;

/**
 * Base class of every object the interpreter deals with: operators,
 * values, marks and the watch list.
 */
public abstract class Item {
    
    /** Executing an item pushes it on the operand stack unless it says otherwise. */
    public void exec(Interpreter interp) throws PSException {
        // Values push themselves; operators override this.
        interp.operandPush(this);
    }
    
    /** An operator names itself by its <code>token</code>. */
    public String toString(){
        try {
            // Reads a public static field named token; get(null) works only on a static field.
            // Classes without one fall back to Object's class-name-and-hash text.
            return (String) getClass().getField("token").get(null);
        } catch (ReflectiveOperationException e) {
            return super.toString();
        }
    }
    
    /** Text shown for this item in the operand stack display. */
    public String displayString(){
        return toString();
    }
    
    /** Icon shown beside this item, or null. */
    public ImageIcon icon(){
        return null;
    }
    
    /** Loads an icon shipped beside the item classes. */
    protected static ImageIcon createImageIcon(String name){
        // The name is resolved relative to the package of Item.
        return new ImageIcon(Item.class.getResource(name));
    }
    
}
