/*
 * Type value pushed by the type operator: an int code indexes a name table, so code 4 prints as
 * integertype.
 */
package psd.item.type;

import javax.swing.ImageIcon;

import psd.item.Item;

public class TypeValItem extends Item {
    
    /**
     * No range check is made; the code must be 0 to 11, or displayString and toString throw
     * ArrayIndexOutOfBoundsException.
     */
    public TypeValItem(int type){
        this.type = type;
    }
    
    public String displayString(){
        return new StringBuffer("type : ").append(names[type]).toString();
    }
    
    public String toString(){
        return names[type];
    }
    
    public ImageIcon icon(){
        return icon;
    }
    
    /**
     * Each constant is the position of its name in names; for example, IntegerType 4 selects
     * names[4], "integertype".
     */
    public static final int ArrayType       = 0;
    public static final int BooleanType     = 1;
    public static final int DictType        = 2;
    public static final int FontType        = 3;
    public static final int IntegerType     = 4;
    public static final int MarkType        = 5;
    public static final int NameType        = 6;
    public static final int NullType        = 7;
    public static final int OperatorType    = 8;
    public static final int RealType        = 9;
    public static final int StringType      = 10;
    public static final int TypeType        = 11;
    
    private int type;
    /**
     * The order must stay aligned with the type constants above, since they index this array
     * directly.
     */
    private static final String names[] = {"arraytype","booleantype","dicttype","fonttype","integertype","marktype","nametype","nulltype","operatortype","realtype","stringtype","typetype"};
    private static final ImageIcon icon  = createImageIcon("type.gif");
    
}
