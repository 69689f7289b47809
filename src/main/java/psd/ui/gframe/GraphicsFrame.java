/*
 * Top-level window with a control strip above a scrollable canvas. The canvas size comes from the
 * page width and height times the resolution. After pack the frame size is stored as a maximum,
 * and the resize listener shrinks the window back whenever it is dragged larger. resizeOutputImage
 * rebuilds the canvas's scroll pane and records a new maximum. Closing the window exits the
 * application.
 */
package psd.ui.gframe;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import psd.ui.PSDMain;
import psd.ui.gframe.control.ControlComponent;
import psd.ui.gframe.output.GraphicsPanel;

public class GraphicsFrame extends JFrame implements ComponentListener {

    /**
     * Field initializers run before the constructor body, so contentPane is already set when its
     * layout is assigned.
     */
    private Container contentPane = this.getContentPane();
    private JScrollPane scrollPane;
    private GraphicsPanel graphicsPanel;
    private ControlComponent controlComp;
    private Dimension maxSize;

    public GraphicsFrame(PSDMain main) {
        super("Graphics");
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

        controlComp = new ControlComponent(main);
        controlComp.setAlignmentX(LEFT_ALIGNMENT);
        contentPane.add(controlComp);
        
        float width = PSDMain.getWidth();
        float height = PSDMain.getHeight();
        float res = PSDMain.getResolution();
        // Page units times resolution, rounded. For example, 8.5 by 11 at 72 gives 612 by 792
        // pixels.
        int sizeX = Math.round(width * res);
        int sizeY = Math.round(height * res);
        graphicsPanel = new GraphicsPanel(sizeX, sizeY);
        
        scrollPane = new JScrollPane(graphicsPanel);
        // With both bars always shown, the packed frame size does not depend on whether the image
        // fits.
        scrollPane.setVerticalScrollBarPolicy(
            JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(
            JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setAlignmentX(LEFT_ALIGNMENT);
        contentPane.add(scrollPane);
        // Sizes the frame to its contents' preferred sizes. componentResized then uses that size
        // as the upper limit.
        pack();
        maxSize = getSize();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocation(600, 0);
        addComponentListener(this);
    }

    public void resizeOutputImage() {
        float width = PSDMain.getWidth();
        float height = PSDMain.getHeight();
        float res = PSDMain.getResolution();
        int sizeX = Math.round(width * res);
        int sizeY = Math.round(height * res);

        graphicsPanel.resizeOutputImage(sizeX, sizeY);

        // The old scroll pane is replaced with a new one around the same panel, and the frame is
        // packed again. maxSize must be recomputed here, or a larger image would stay clamped to
        // the old window size.
        contentPane.remove(scrollPane);
        scrollPane = new JScrollPane(graphicsPanel);
        scrollPane.setVerticalScrollBarPolicy(
            JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(
            JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setAlignmentX(LEFT_ALIGNMENT);
        contentPane.add(scrollPane);
        pack();
        maxSize = getSize();
    }
    
    public GraphicsPanel getGraphicsComponent() {
        return graphicsPanel;
    }

    // Resize the window to its original size if it is made too large.
    public void componentResized(ComponentEvent e) {
        // Each dimension is clamped on its own. With a maximum of 640x900, dragging to 700x800
        // resets the window to 640x800. The resize event that follows is within the limits, so no
        // further setSize happens.
        Dimension currSize = getSize();
        boolean forceResize = false;

        if (currSize.width > maxSize.width) {
            currSize.width = maxSize.width;
            forceResize = true;
        }
        if (currSize.height > maxSize.height) {
            currSize.height = maxSize.height;
            forceResize = true;
        }
        
        if (forceResize) {
            setSize(currSize);
        }
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
    }

    /**
     * Updates the button states, then repaints so the canvas shows the current image and path.
     */
    public void refresh() {
        controlComp.refresh();
        repaint();
    }
    
    public BufferedImage getImage() {
        return graphicsPanel.getImage();
    }
}
