/*
 * Keeps an ordered list of watched names and resolves each one against the interpreter's
 * dictionaries on every getItem call, so the tree shows current values and holds no copies. Names
 * are stored as given, so the same name can appear more than once.
 */
package psd.ui.dframe.watch;

import java.util.ArrayList;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.CompositeItem;
import psd.item.Item;

public class WatchCompositeItem extends Item implements CompositeItem {

    private ArrayList names;
    private Interpreter interp;

    public WatchCompositeItem(Interpreter interp) {
        this.interp = interp;
        names = new ArrayList();
    }
    
    public void setItem(int index, Item item) throws PSException {
    
    }
    
    /**
     * Prefixes a space and a slash, so a name "x" is shown as " /x".
     */
    public String getName(int index) {
        return (new StringBuffer(" /")
                       .append((String) names.get(index)).toString());
    }
    
    public Item getItem(int index) {
        Item it = interp.dictLookup((String) names.get(index));
        // A name with no binding yields a placeholder instead of null, so the tree always gets a
        // node with an item.
        if (it == null) {
            it = new WatchUndefinedItem();
        }
        return it;
    }
    
    public int size() {
        return names.size();
    }

    public void addName(String name) {
        names.add(name);
    }

    public void clear() {
        names.clear();
    }

    /**
     * Gives an empty value text, so the composite's own row shows no value.
     */
    public String toString() {
        return "";
    }
}
