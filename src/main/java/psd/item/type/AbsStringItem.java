/*
 * Shared base for items that carry a single string, kept in a mutable protected field that
 * subclasses read directly when building their display text.
 */
package psd.item.type;

import psd.item.Item;

public abstract class AbsStringItem extends Item {
    
    public AbsStringItem(String name){
        value = name;
    }
    
    public String toString(){
        return value;
    }
    
    public String getValue(){
        return value;
    }
    
    public void setValue(String str){
        value = str;
    }
    
    protected String value;
    
}
