package psd.item.type;

import javax.swing.ImageIcon;

import psd.item.Item;

/**
 * Boolean operand: displayString gives a labelled form for display, while toString gives the bare
 * token true or false.
 */
public class BoolItem extends Item {
    
    public BoolItem(boolean value) {
        this.value = value;
    }
    
    public String displayString(){
        if(value) return "boolean : TRUE";
        return "boolean : FALSE";
    }
    
    public String toString(){
        if(value) return "true";
        return "false";
    }
    
    public boolean value(){
        return value;
    }
    
    public ImageIcon icon(){
        return icon;
    }
    
    private boolean value;
    private static final ImageIcon icon = createImageIcon("boolean.gif");
    
}
