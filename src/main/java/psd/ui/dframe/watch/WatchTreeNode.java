/*
 * Pairs a display name with an item to form one tree row. A composite item renders as empty text,
 * so only leaf rows show a value through toString.
 */
package psd.ui.dframe.watch;

import psd.item.CompositeItem;
import psd.item.Item;

public class WatchTreeNode {

    private String name;
    private Item item;

    public WatchTreeNode(String name, Item item) {
        this.name = name;
        this.item = item;
    }

    public String toString() {
        if (item instanceof CompositeItem) {
            return "";
        } else {
            return item.toString();
        }
    }

    public Item getItem() {
        return item;
    }

    public String getName() {
        return name;
    }
}
