/*
 * Maps name strings to items in a Hashtable: put replaces any entry with the same name, and lookup
 * returns null for an absent name.
 */
package psd.item.type;

import java.util.Hashtable;

import javax.swing.ImageIcon;

import psd.item.Item;

public class DictionaryItem extends Item {
    
    public DictionaryItem(){
        dict = new Hashtable();
    }
    
    /**
     * The live table is returned, so changes made through it change this dictionary.
     */
    public Hashtable getDict() {
        return dict;
    }
    
    public void put(String name, Item item){
        dict.put(name,item);
    }
    
    public Item lookup(String name){
        return (Item)dict.get(name);
    }
    
    public ImageIcon icon(){
        return icon;
    }

    public String toString(){
        return "";
    }

    private Hashtable dict;
    private static final ImageIcon icon = createImageIcon("dictionary.gif");
    
}
