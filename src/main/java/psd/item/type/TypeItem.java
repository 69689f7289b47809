/*
 * Implements type: replaces the top operand with a type value naming its category. The instanceof
 * tests run in order and the first match wins. Both ArrayItem and ProcItem report arraytype, and
 * the array, procedure and dictionary delimiter items report marktype. Any other OperatorItem
 * reports operatortype. Because the mark test comes before the operator test, a delimiter that
 * also implements OperatorItem still reports marktype.
 */
package psd.item.type;

import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.array.ArrayBeginItem;
import psd.item.array.ArrayEndItem;
import psd.item.dict.DictBeginItem;
import psd.item.proc.ProcBeginItem;
import psd.item.proc.ProcEndItem;

public class TypeItem extends Item implements psd.item.OperatorItem {
    
    public void exec(Interpreter interp) throws psd.excep.PSException {
        // The initial 0 equals ArrayType, but every matching branch assigns its own code, and the
        // final else exits before the value is used.
        int type = 0;
        Item arg = interp.operandPeek(0);
        
        if(arg instanceof ArrayItem || arg instanceof ProcItem) type = TypeValItem.ArrayType;
        else if(arg instanceof BoolItem) type = TypeValItem.BooleanType;
        else if(arg instanceof DictionaryItem) type = TypeValItem.DictType;
        else if(arg instanceof FontItem) type = TypeValItem.FontType;
        else if(arg instanceof IntegerItem) type = TypeValItem.IntegerType;
        else if(arg instanceof ProcBeginItem || arg instanceof ProcEndItem || arg instanceof ArrayBeginItem || arg instanceof ArrayEndItem || arg instanceof DictBeginItem)    type = TypeValItem.MarkType;
        else if(arg instanceof NameItem || arg instanceof LitNameItem)      type = TypeValItem.NameType;
        else if(arg instanceof NullItem)        type = TypeValItem.NullType;
        else if(arg instanceof OperatorItem)    type = TypeValItem.OperatorType;
        else if(arg instanceof RealItem)        type = TypeValItem.RealType;
        else if(arg instanceof StringItem)      type = TypeValItem.StringType;
        else if(arg instanceof TypeValItem)     type = TypeValItem.TypeType;
        else {
            // An unrecognised item class prints a message and ends the whole JVM instead of
            // raising a PostScript error.
            System.out.println("bug in TypeItem execution... exiting");
            System.exit(1);
        }
        
        // The operand is popped only after classification, just before its type value is pushed.
        interp.operandPop();
        interp.operandPush(new TypeValItem(type));
        
    }
    
    public static final String token = "type";
    
}
