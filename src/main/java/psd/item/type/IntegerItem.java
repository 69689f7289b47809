/*
 * Integer operand built from either a source token or an int. Executing it pushes itself onto the
 * operand stack. It exposes its value as an int, a float or a double for numeric operators.
 */
package psd.item.type;

import javax.swing.ImageIcon;

import psd.interp.Interpreter;
import psd.item.Item;

public class IntegerItem extends Item implements psd.item.NumberItem {
    
    public IntegerItem(String token){
        // Integer.parseInt throws NumberFormatException on a token that is not a decimal int; for
        // example, "2147483648" overflows.
        value = Integer.parseInt(token);
    }
    
    public IntegerItem(int num){
        value = num;
    }
    
    public String displayString(){
        return new StringBuffer("integer : ").append(Integer.toString(value)).toString();
    }
    
    public String toString(){
        return Integer.toString(value);
    }
    
    public int value(){
        return value;
    }
    
    public double doubleValue(){
        return value;
    }

    /**
     * Widening to float can lose precision above 2^24; for example, 16777217 becomes 16777216.0.
     */
    public float floatValue(){
        return value;
    }

    public ImageIcon icon(){
        return icon;
    }
    
    public void exec(Interpreter interp) throws psd.excep.PSException {
        interp.operandPush(this);
    }
    
    private int value;
    private static final ImageIcon icon = createImageIcon("integer.gif");
    
}
