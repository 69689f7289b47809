package psd.item;

/**
 * Marks the items that are PostScript operators.
 */
public interface OperatorItem {
    
}
