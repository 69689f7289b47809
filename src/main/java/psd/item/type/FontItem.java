/*
 * Holds an AWT font that is flipped on the y axis when constructed; getFont returns the flipped
 * font, and the item prints as the font's PostScript name.
 */
package psd.item.type;

import java.awt.Font;
import java.awt.geom.AffineTransform;

import javax.swing.ImageIcon;

import psd.item.Item;

public class FontItem extends Item {
    
    public FontItem(Font font){
        // stored mirrored vertically
        this.font = font.deriveFont(AffineTransform.getScaleInstance(1,-1));
    }
    
    public Font getFont(){
        return font;
    }
    
    public ImageIcon icon(){
        return icon;
    }
    
    public String toString() {
        return font.getPSName();
    }
    
    /**
     * Package-private, so classes in this package can read the flipped font directly.
     */
    Font font;
    private static final ImageIcon icon = createImageIcon("font.gif");
    
}
