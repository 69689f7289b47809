/*
 * Represents a fixed-size array of items. The constructor fills every slot with a null item. Index
 * access is range-checked against the size given at creation. An array of six numbers can be read
 * or written as a transformation matrix of doubles.
 */
package psd.item.type;

import javax.swing.ImageIcon;

import psd.item.Item;
import psd.item.NumberItem;

public class ArrayItem extends Item implements psd.item.CompositeItem {
    
    public ArrayItem(int size) {
        this.size = size;
        items = new Item[size];
        // Filling with NullItem means getItem on a fresh array returns a NullItem, not a Java
        // null.
        for(int i=0;i<size;i++) items[i] = new NullItem();
    }
    
    /**
     * Only the first and last elements are shown; a size-5 array holding a..e prints "array : [a,
     * ... ,e]".
     */
    public String displayString(){
        
        if(size==0) return "array : []";
        if(size==1) return new StringBuffer("array : [").append(items[0].toString()).append("]").toString();
        if(size==2) return new StringBuffer("array : [").append(items[0].toString()).append(",").append(items[size-1]).append("]").toString();
        return new StringBuffer("array : [").append(items[0].toString()).append(", ... ,").append(items[size-1]).append("]").toString();
        
    }
    
    public String toString(){
        return "";
    }
    
    public void setItem(int index, Item item) throws psd.excep.PSException {
        // An out-of-range index raises a RangeCheck PostScript error; for example, a size-3 array
        // accepts only indexes 0 to 2.
        if(index < 0 || index >= size) throw new psd.excep.PSException(psd.excep.PSException.RangeCheck,this);
        items[index] = item;
    }
    
    public Item getItem(int index) throws psd.excep.PSException {
        if(index < 0 || index >= size) throw new psd.excep.PSException(psd.excep.PSException.RangeCheck,this);
        return items[index];
    }
    
    public int size(){
        return size;
    }
    
    /**
     * A matrix needs exactly six elements, and every one must be a NumberItem.
     */
    public boolean isMatrix(){
        if(size != 6) return false;
        for(int i=0;i<6;i++){
            if(!(items[i] instanceof NumberItem)) return false;
        }
        return true;
    }
    
    /**
     * Precondition: isMatrix() is true, otherwise the cast or the indexing throws.
     */
    public double[] getMatrix(){
        double m[] = new double[6];
        for(int i=0;i<6;i++){
            m[i] = ((NumberItem)items[i]).doubleValue();
        }
        return m;
    }

    /**
     * Overwrites the first six slots with real items; the array needs at least six slots and m at
     * least six entries.
     */
    public void setMatrix(double m[]){
        for(int i=0;i<6;i++){
            items[i] = new RealItem(m[i]);
        }
    }
    
    public ImageIcon icon(){
        return icon;      
    }
    
    private Item items[];
    private int size;
    private static final ImageIcon icon = createImageIcon("array.gif");
    
}
