package psd.item;

import psd.excep.PSException;

/**
 * An item made of other items (arrays, procedures, the watch list).
 */
public interface CompositeItem {
    
    /**
     * getItem takes indexes from 0 to size() - 1 and reports failures as PSException.
     */
    public int size();
    
    public Item getItem(int index) throws PSException;
    
}
