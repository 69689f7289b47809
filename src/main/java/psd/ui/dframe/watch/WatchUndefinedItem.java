/*
 * Placeholder item whose text is "undefined", returned for a watched name that has no binding.
 */
package psd.ui.dframe.watch;

import psd.item.Item;

public class WatchUndefinedItem extends Item {

    public String toString() {
        return "undefined";
    }
}
