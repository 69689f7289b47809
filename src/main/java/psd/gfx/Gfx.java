package psd.gfx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;

import psd.excep.PSException;
import psd.ui.PSDMain;

/**
 * A class representing a graphics state in PostScript
 * Most graphics operations can be done by a set of delegate
 * operator objects in the interpreter, but some are implemented
 * here.
 */
public class Gfx
implements Cloneable {

    // #### Constants #### //
    public static final int ButtCap = 0;
    public static final int RoundCap = 1;
    public static final int ProjectingSquareCap = 2;
    /**
     * Indexed by ButtCap, RoundCap and ProjectingSquareCap, so the order must match those values.
     * An index outside 0 to 2 throws in setLineCap.
     */
    public static final int[] lineCaps = {
        BasicStroke.CAP_BUTT,
        BasicStroke.CAP_ROUND,
        BasicStroke.CAP_SQUARE
    };
    public static final int MiterJoin = 0;
    public static final int RoundJoin = 1;
    public static final int BevelJoin = 2;
    /**
     * Indexed by MiterJoin, RoundJoin and BevelJoin, so the order must match those values.
     */
    public static final int[] lineJoins = {
        BasicStroke.JOIN_MITER,
        BasicStroke.JOIN_ROUND,
        BasicStroke.JOIN_BEVEL
    };

    // #### Members #### //
    /** Output graphics */
    private static Graphics2D g;
    /** Device width */
    private static float width;
    /** Device height */
    private static float height;
    /** Device resolution */
    private static float res;
    /** Initial transformation set by Java */
    private static AffineTransform initialTransform;
    /** Default transformation scaled for the current device */
    private static AffineTransform defaultTransform;
    /** Current transformation matrix */
    private AffineTransform ctm;
    /** Inverse of ctm */
    private AffineTransform ctmi;
    /** Current path */
    private GeneralPath path;
    /** Current color */
    private float[] color;
    /** Line width */
    private float lineWidth;
    /** line cap style */
    private int lineCap;
    /** line join style */
    private int lineJoin;
    /** Maximum mitre limit */
    private float mitreLimit;
    /** Dash pattern */
    private float[] dashPattern;
    /** Dash offset */
    private float dashOffset;
    /** Currently selected font */
    private Font font;
    /** Table of installed fonts indexed by PostScript font name */
    private static Hashtable fontTable;

    // #### Constructors #### //
    /** 
     * Constructs the graphics state and resets the transform and
     * other members
     */
    public Gfx() {
        // The device fields are static, so constructing a Gfx re-points every existing state at
        // the current image.
        resizeOutputImageAndReset();
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The font table is built only once and is shared by all states.
        if (fontTable == null) {
            initFonts();
        }
    }

    /** 
     * Fetches the current output image graphics and device
     * parameters, rebuilds the default transform and resets the state
     */
    public void resizeOutputImageAndReset() {
        g = PSDMain.getImageGraphics();
        width = PSDMain.getWidth();
        height = PSDMain.getHeight();
        res = PSDMain.getResolution();
        initialTransform = g.getTransform();
        ctm = initialTransform; 
        // Flip the y axis so the origin is at the bottom left
        ctm.translate(0, res*height);
        // Scaling by res turns user units into pixels. For example, with res 2 and height 792,
        // user (0,0) maps to device (0,1584) and user (0,792) maps to (0,0).
        ctm.scale(res, -res);
        // Cloned so that later in-place changes to ctm leave the default intact.
        defaultTransform = (AffineTransform) ctm.clone();
        this.reset();
    }

    /**
     * Resets parameters and clears the device to white
     */
    public void reset() {
        lineWidth = 1f;
        // Stored without going through lineCaps and lineJoins; this works because
        // BasicStroke.CAP_BUTT and JOIN_MITER are both 0.
        lineCap =  ButtCap;
        lineJoin = MiterJoin;
        mitreLimit = 10f;
        dashPattern = new float[2];
        dashPattern[0] = 1.0f;
        dashPattern[1] = 0.0f;
        dashOffset = 0f;
        font = null;
        int i;
        // The order matters. White is applied, the default transform is installed, and the page is
        // filled; only then does the color become black.
        color = new float[3];
        for (i = 0 ; i < 3; i++) 
            color[i] = 1f;
        this.apply();
        ctm = (AffineTransform) defaultTransform.clone();
        g.setTransform(ctm);
        // Filled in user space under the default transform, so width and height are in page units,
        // rounded up to cover a partial unit.
        g.fillRect(0, 0, (int)Math.ceil(width), (int)Math.ceil(height));
        try {
            this.createInverse();
        } catch (PSException e) {}	/* the default transform has an inverse */
        // A fresh path, so a reset discards any path built before it.
        path = new GeneralPath();
        color = new float[3];
        for (i = 0 ; i < 3; i++)
            color[i] = 0f;
        this.apply();
    }

    /**
     * Returns a clone of the object with its own copies of the
     * transformation matrix and path
     */
    public Object clone() {
        // The color array, dash array, font and ctmi stay shared with the copy. Gfx replaces these
        // rather than writing into them. ctm and path are copied because the transform and path
        // operations change them in place.
        Gfx copy = null;
        try {
	    copy = (Gfx) super.clone();
	    copy.ctm = (AffineTransform) ctm.clone();
            copy.path = (GeneralPath) path.clone();
	} catch(CloneNotSupportedException e) {}
        return copy;
    }

    // #### Accessors #### //
    /**
     * Returns the Graphics2D object
     */
    public Graphics2D getGraphics2D() {
        return g;
    }

    /**
     * Returns the line width
     */
    public double getLineWidth() {
        return lineWidth;
    }

    // #### Graphics Operations #### //
    /**
     * Sets the current color to <code>c</code>
     */
    public void setColor(float[] c) {
        color = c;
        // Needs at least three components, each in 0 to 1; Color throws IllegalArgumentException
        // outside that range.
        g.setColor(new Color(c[0], c[1], c[2]));
    }

    /**
     * Sets the dash pattern
     */
    public void setDash(float ds[], float offset) {
        // The array is kept by reference, not copied.
        dashPattern = ds;
        dashOffset = offset;
        applyStroke();
    }

    /**
     * Sets the line cap style to one of ButtCap, RoundCap, ProjectingSquareCap
     */
    public void setLineCap(int i) {
        lineCap = lineCaps[i];
        applyStroke();
    }

    /**
     * Sets the line join style to one of MiterJoin, RoundJoin, BevelJoin
     */
    public void setLineJoin(int i) {
        lineJoin = lineJoins[i];
        applyStroke();
    }

    /**
     * Sets the line width
     */
    public void setLineWidth(float w) {
        lineWidth = w;
        applyStroke();
    }
    

    /**
     * Applies the stroke attributes
     */
    private void applyStroke() {
        // Keeps g's transform equal to ctm, which every draw relies on.
        g.setTransform(ctm);
        g.setStroke(new BasicStroke(lineWidth, lineCap, lineJoin, mitreLimit, dashPattern, dashOffset));
    }

    /** 
     * Applies the graphics settings contained in instance variables
     */
    public void apply() {
        g.setColor(new Color(color[0], color[1], color[2]));
        applyStroke();
        g.setFont(font);
    }

    // #### Transformation Ops #### //
    /**
     * Returns the default coordinate transformation used at initialization
     * or reset
     */
    public static AffineTransform getDefaultTransform() {
        return defaultTransform;
    }

    /**
     * Sets the current transformation matrix.
     */
    public void setCTM(AffineTransform t) throws PSException {
        // t itself becomes the ctm, so later concat, rotate, scale and translate calls change the
        // caller's object too.
        ctm = t;
        this.createInverse();
        g.setTransform(ctm);
    }

    /** 
     * Transforms the current coordinate space using the transformation specified by 
     * the arguments.  See {@link java.awt.geom.AffineTransform#concatenate AffineTransform.concatenate()}
     */
    public void concat(AffineTransform t) throws PSException {
        // Every transform operation changes ctm before inverting it. On a singular result, ctm
        // stays changed and the exception is thrown before g is updated.
        ctm.concatenate(t);
        this.createInverse();
        g.setTransform(ctm);
    }

    /**
     * Rotates the current coordinate space using the transformation specified by 
     * the angle passed
     */
    public void rotate(double theta) throws PSException {
        ctm.rotate(theta);
        this.createInverse();
        g.setTransform(ctm);
    }

    /**
     * Scales the current coordinate space using the transformation specified by 
     * the arguments.  See {@link java.awt.geom.AffineTransform#scale AffineTransform.scale()}
     */
    public void scale(double x, double y) throws PSException {
        ctm.scale(x, y);
        this.createInverse();
        g.setTransform(ctm);
    }

    /**
     * Translates the current coordinate space using the transformation specified by 
     * the arguments.  See {@link java.awt.geom.AffineTransform#translate AffineTransform.translate()}
     */
    public void translate(double x, double y) throws PSException {
        ctm.translate(x, y);
        this.createInverse();
        g.setTransform(ctm);
    }

    /**
     * Attempts to create an inverse of the CTM and stores the result as
     * object member ctmi
     */
    private void createInverse() throws PSException {
        // Cached so that path operations can map device points back to user space without
        // inverting on every call.
        try {
	    ctmi = ctm.createInverse();
	} catch (NoninvertibleTransformException e) {
	    throw new PSException(PSException.UndefinedResult, null);
	}
    }

    /**
     * Returns the current transformation matrix
     */
    public AffineTransform getCTM() {
        return ctm;
    }

    // #### Path Ops #### //
    /**
     * Returns the current path
     */
    public GeneralPath getPath() {
        return path;
    }

    /**
     * Resets the current path
     */
    public void newPath() {
        path.reset();
    }

    /**
     * Closes the current subpath from beginning to end
     */
    public void closePath() throws PSException {
        if (path.getCurrentPoint() != null)
            path.closePath();
    }

    /**
     * Gets the current point in the current user space
     */
    public void getCurrentPoint(float cp[]) throws PSException {
        Point2D p = path.getCurrentPoint();
        if (p != null) {
            // Mapped back with ctmi because the path stores device coordinates.
            ctmi.transform(p, p);
            cp[0] = (float) p.getX();
            cp[1] = (float) p.getY();
            return;
        } else {
            throw new PSException(PSException.NoCurrentPoint, null);
        }
    }

    /**
     * Moves to the absolute location (<code>x</code>,<code>y</code>)
     * in user space
     */
    public void moveTo(float x, float y) {
        // The path is kept in device space, so a later change to ctm does not move points already
        // added.
        Point2D p = new Point2D.Float();
        ctm.transform(new Point2D.Float(x,y), p);
        path.moveTo((float) p.getX(), (float) p.getY());
    }

    /**
     * Relative moveto
     */
    public void rMoveTo(float x, float y) throws PSException {
        // rmlt: current point must exist
        Point2D p = path.getCurrentPoint();
        if (p != null) {
            // rmlt: get current point in user space
            ctmi.transform(p, p);
            // rmlt: temporarily create point at Current Point + [x,y]
            p = new Point2D.Float(
                (float) p.getX() + x,
                (float) p.getY() + y);
            // rmlt: transform new point back into device space
            ctm.transform(p, p);
            // rmlt: move to as usual
            path.moveTo((float) p.getX(), (float) p.getY());
        } else {
            throw new PSException(PSException.NoCurrentPoint, null);
        }
    }

    /**
     * Draws a line from the current point to (<code>x</code>,<code>y</code>)
     * in user space
     */
    public void lineTo(float x, float y) throws PSException {
        if (path.getCurrentPoint() != null) {
            Point2D p = new Point2D.Float(x,y);
            ctm.transform(p, p);
            path.lineTo((float) p.getX(), (float) p.getY());
        } else {
            throw new PSException(PSException.NoCurrentPoint, null);
        }
    }

    /**
     * Relative lineto
     */
    public void rLineTo(float x, float y) throws PSException {
        Point2D p = path.getCurrentPoint();
        if (p != null) {
            // The offset is added in user space, so it follows the user axes. For example, under a
            // ctm scaled by 2, rlineto 10 0 moves 20 device units.
            ctmi.transform(p, p);
            p = new Point2D.Float(
                (float) p.getX() + x,
                (float) p.getY() + y);
            ctm.transform(p, p);
            path.lineTo((float) p.getX(), (float) p.getY());
        } else {
            throw new PSException(PSException.NoCurrentPoint, null);
        }
    }

    /**
     * Draws an arc of radius <code>r</code> at center (<code>x</code>,<code>y</code>)
     * in user space from <code>a</code> to <code>b</code> degrees
     */
    public void arc(float x, float y, float r, float a, float b) {
        // Start at angle a (can be > 360) and make sure b is not below a
        if (b < a) {
            // For example, a = 350 and b = 10 give inc = ceil(340/360) = 1, so b becomes 370, a
            // sweep of 20 degrees.
            int inc = (int) Math.ceil((a-b)/360.0f);
            b += 360.0f*inc;
        }
        // Arc2D puts angle t at (cx + r cos t, cy - r sin t). Starting at -a therefore gives the
        // PostScript point (cx + r cos a, cy + r sin a), and the negative extent a-b sweeps toward
        // increasing PostScript angles.
        Arc2D.Float arc = 
            new Arc2D.Float(
                new Rectangle2D.Float(
                    x-r, y-r,
                    2.0f*r,
                    2.0f*r),
                -1.0f*a,
                a-b,
                Arc2D.OPEN);
        // With a current point, the arc is joined to it by a line segment; without one, the arc
        // starts a new subpath.
        if (path.getCurrentPoint() != null) {
            path.append(arc.getPathIterator(ctm),true);
        } else {
            path.append(arc.getPathIterator(ctm),false);
        }
    }

    /**
     * Draws an arc of radius <code>r</code> at center (<code>x</code>,<code>y</code>)
     * in user space from <code>a</code> to <code>b</code> degrees
     * Use the opposite direction that arc does
     */
    public void arcn(float x, float y, float r, float a, float b) {
        // Start at angle a (can be > 360) and make sure b is not above a
        if (b > a) {
            // For example, a = 10 and b = 350 give inc = 1, so b becomes -10; the extent a-b = 20
            // sweeps toward decreasing angles.
            int inc = (int) Math.ceil((b-a)/360.0f);
            b -= 360.0f*inc;
        }
        Arc2D.Float arc = 
            new Arc2D.Float(
                new Rectangle2D.Float(
                    x-r, y-r,
                    2.0f*r,
                    2.0f*r),
                -1.0f*a,
                a-b,
                Arc2D.OPEN);
        if (path.getCurrentPoint() != null) {
            path.append(arc.getPathIterator(ctm),true);
        } else {
            path.append(arc.getPathIterator(ctm),false);
        }
    }

      /**
       * Draws a cubic Bezier curve and connects it to the
       * current path from the current point to (x,y) using (x1,y1) and (x2,y2)
       * as control points
       * @param cPoints Curve points {x1,y1,x2,y2,x,y} in user space.
       */
    public void curveTo(float[] cPoints) throws PSException {
        Point2D p  = path.getCurrentPoint();
        if (p != null) {
            // Converts the caller's array in place, so cPoints holds device coordinates
            // afterwards.
            ctm.transform(cPoints, 0, cPoints, 0, 3);
            path.curveTo(cPoints[0], cPoints[1], cPoints[2], cPoints[3], cPoints[4], cPoints[5]);
        } else {
            throw new PSException(PSException.NoCurrentPoint, null);
        }
    }
    
    /** 
     *  Relative curveto
     *  boils down to converting to user space and adding current x and y
     *  then converting back to dev space and appending the curve
     */
    public void rCurveTo(float[] cPoints) throws PSException {
        Point2D p = path.getCurrentPoint();
        if (p != null) {
            ctmi.transform(p, p);
            // All three points are offset from the same starting point, not from each other.
            float[] uPoints = new float[6];
            float x = (float) p.getX(), y = (float) p.getY();
            uPoints[0] = cPoints[0] + x;
            uPoints[1] = cPoints[1] + y;
            uPoints[2] = cPoints[2] + x;
            uPoints[3] = cPoints[3] + y;
            uPoints[4] = cPoints[4] + x;
            uPoints[5] = cPoints[5] + y;
            ctm.transform(uPoints, 0, uPoints, 0, 3);
            path.curveTo(uPoints[0], uPoints[1], uPoints[2], uPoints[3], uPoints[4], uPoints[5]);
        } else {
            throw new PSException(PSException.NoCurrentPoint, null);
        }
    }
    
    /**
     * Strokes the current path
     */
    public void strokePath() {
        // Mapping the device-space path back with ctmi and drawing it under ctm gives the same
        // device points, while width and dash apply in user units.
        path.transform(ctmi);
        g.draw(path);
        // Stroking consumes the path.
        path.reset();
    }

    /**
     * Fill the current path
     */
    public void fillPath() {
        // Filling also consumes the path, using the same round trip through user space as
        // strokePath.
        path.transform(ctmi);
        g.fill(path);
        path.reset();
    }

    // ******** //
    // ** Fonts ** //
    // ******** //
    /**
     * Initialize the font resources from the graphics environment
     */
    private void initFonts() {
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment(); 
        fontTable = new Hashtable();
        Font[] fontArr = ge.getAllFonts();
        for (int i = 0; i < fontArr.length; i++) {
            // A later font with the same PostScript name replaces an earlier one.
            fontTable.put(fontArr[i].getPSName(), fontArr[i]);
        }
    }

    /**
     * Returns the currently selected font
     */
    public Font getFont() {
        return font;
    }

    /**
     * Returns the font with name <code>name</code> from the fonts available on the device
     */
    public Font getFont(String name) {
        // Returns null when no installed font has that name.
        return (Font) fontTable.get(name);
    }

    /**
     * Sets the current font and applies it to the graphics object
     */
    public void setFont(Font font) {
        this.font = font;
        g.setFont(font);
    }

    /**
     * Draws the string <code>str</code> at the current point in the current user space
     */
    public void show(String str) throws PSException {
        // With no font set, nothing is drawn and the current point does not move.
        if (font == null)
            return;
        Point2D p = path.getCurrentPoint();
        if (p == null) {
            throw new PSException(PSException.NoCurrentPoint);
        } else {
            try {
                // Converted to user space because drawString runs under ctm.
                ctm.inverseTransform(p, p);
            } catch (NoninvertibleTransformException e) {}
            g.drawString(str, (float)p.getX(), (float)p.getY());
            // Advances the current point by the string width along the user x axis.
            rMoveTo(this.stringWidth(str), 0f);
        }
    }

    /**
     * Returns the width of the string <code>str</code> as it would be
     * drawn in the current graphics state
     */
    public float stringWidth(String str) throws PSException {
        if (font == null)
            throw new PSException(PSException.InvalidFont);
        // Metrics come from the font set on g, which setFont and apply keep equal to font.
        FontMetrics fm = g.getFontMetrics();
        Rectangle2D r = fm.getStringBounds(str, g);
        return (float) r.getWidth();
    }
}
