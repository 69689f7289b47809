/*
 * Literal name operand: toString adds a slash, so the value Helvetica prints as "/Helvetica",
 * while getValue returns it without the slash.
 */
package psd.item.type;

import javax.swing.ImageIcon;

public class LitNameItem extends AbsStringItem {
    
    public LitNameItem(String name){
        super(name);
    }
    
    public String displayString(){
        return new StringBuffer("literal name : ").append(value).toString();
    }
    
    public String toString(){
        return new StringBuffer("/").append(value).toString();
    }
    
    public ImageIcon icon(){
        return icon;
    }
    
    private static final ImageIcon icon = createImageIcon("literalname.gif");
    
}
