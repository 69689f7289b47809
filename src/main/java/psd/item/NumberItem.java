package psd.item;

/**
 * An integer or real value.
 */
public interface NumberItem {
    
    /**
     * The same value in either precision; floatValue may drop digits that doubleValue keeps.
     */
    public double doubleValue();
    
    public float floatValue();
    
}
