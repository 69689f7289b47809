/*
 * Real operand holding a double, built from either a source token or a number. Executing it pushes
 * itself onto the operand stack. It exposes its value as a double or a float.
 */
package psd.item.type;

import javax.swing.ImageIcon;

import psd.interp.Interpreter;
import psd.item.Item;

public class RealItem extends Item implements psd.item.NumberItem {
    
    public RealItem(String token){
        // Double.parseDouble accepts forms such as "1e3" and "-.5" and throws
        // NumberFormatException on anything else.
        value = Double.parseDouble(token);
    }
    
    public RealItem(double num){
        value = num;
    }
    
    public String displayString(){
        return new StringBuffer("real : ").append(Double.toString(value)).toString();
    }
    
    public String toString(){
        return Double.toString(value);
    }
    
    public double value(){
        return value;
    }
    
    public double doubleValue(){
        return value;
    }

    /**
     * Narrowing to float rounds to the nearest float, so 0.1 becomes about 0.10000000149.
     */
    public float floatValue(){
        return (float)value;
    }

    public ImageIcon icon(){
        return icon;
    }
    
    public void exec(Interpreter interp) throws psd.excep.PSException {
        interp.operandPush(this);
    }
    
    private double value;
    private static final ImageIcon icon = createImageIcon("real.gif");
    
}
