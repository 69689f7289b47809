/*
 * String operand: its display form wraps the text in double quotes, as in string : "abc", while
 * toString returns the raw text.
 */
package psd.item.type;

import javax.swing.ImageIcon;

public class StringItem extends AbsStringItem {
    
    public StringItem(String str){
        super(str);
    }
    
    public String displayString(){
        return new StringBuffer("string : \"").append(value).append('"').toString();
    }
    
    public ImageIcon icon(){
        return icon;
    }
    
    private static final ImageIcon icon = createImageIcon("string.gif");
    
}
