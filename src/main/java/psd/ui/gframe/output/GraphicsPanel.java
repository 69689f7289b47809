/*
 * Owns the off-screen image that the interpreter draws into, and paints that image with the
 * current path drawn over it in red. Every resize creates a new image and hands its Graphics2D to
 * PSDMain, so drawing after a resize goes to the new image.
 */
package psd.ui.gframe.output;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import psd.ui.PSDMain;

public class GraphicsPanel extends JPanel {

    private BufferedImage image;

    public GraphicsPanel(int sizeX, int sizeY) {
        super();
        resizeOutputImage(sizeX, sizeY);
    }

    public void resizeOutputImage(int sizeX, int sizeY){
        if (image != null) {
            // Releases the old image's resources before it is replaced.
            image.flush();
        }
        setPreferredSize(new Dimension(sizeX, sizeY));
        // The new image starts all black, so anything drawn before a resize is lost.
        image = new BufferedImage(sizeX, sizeY, BufferedImage.TYPE_3BYTE_BGR);
        PSDMain.setImageGraphics(image.createGraphics());
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        // Drawn at the origin without scaling, at the size set as the preferred size.
        g2.drawImage(image, null, 0, 0);

        g2.setColor(new Color(1.0F, 0.0F, 0.0F));
        // The path on top of the graphics state stack is drawn only on screen, not into the image,
        // so it is not saved with the image.
        GeneralPath path = PSDMain.getInterp().gfxPeek().getPath();
        g2.draw(path);
    }

    public BufferedImage getImage() {
        return image;
    }
}
