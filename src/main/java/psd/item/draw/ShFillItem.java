package psd.item.draw;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.item.type.ArrayItem;
import psd.item.type.DictionaryItem;

/**
 * <code>shfill</code>.
 */
public class ShFillItem extends Item implements OperatorItem {
    /** Token representing this item. */
    public static final String token = "shfill";

    /**
     * Create a new <code>ShFillItem</code>.
     */
    public ShFillItem() {
    }

    /* (non-Javadoc)
     * @see psd.item.OperatorItem#exec(psd.interp.Interpreter)
     */
    public void exec(Interpreter interp) throws PSException {
        // Type 4 Shading Dictionary form of Shading support.
        Item arg = interp.operandPeek(0);

        // Only the DataSource entry is read; it is a flat list of triangles, three vertices each,
        // six numbers per vertex.
        if (arg instanceof DictionaryItem) {
            // Pull off "DataSource" if it exists.
            Item ds = ((DictionaryItem) arg).lookup("DataSource");

            // A missing or non-array DataSource raises RangeCheck, not TypeCheck. An empty array
            // passes the size check below and draws nothing.
            if (ds instanceof ArrayItem) {
                ArrayItem dsArr = (ArrayItem) ds;
                int size = dsArr.size();

                // Proper size for type 4 shading.
                if ((dsArr.size() % 18) == 0) {
                    // Convert array items to numbers.
                    float[] dsVals = new float[size];

                    for (int i = 0; i < size; i++) {
                        Item it = dsArr.getItem(i);

                        if (it instanceof NumberItem) {
                            dsVals[i] = ((NumberItem) it).floatValue();
                            // Offsets 3 to 5 of each vertex are colour components and must lie in
                            // 0..1.
                            if (i % 6 >= 3 && (dsVals[i] < 0 || dsVals[i] > 1))	/* a colour component */
                                throw new PSException(PSException.RangeCheck, this);
                        } else {
                            // A non-number anywhere raises RangeCheck before any drawing or state
                            // change.
                            throw new PSException(PSException.RangeCheck, this);
                        }
                    }

                    GfxInterpreter gInterp = (GfxInterpreter) interp;

                    // Make a copy of the drawing context.
                    gInterp.gfxPush();

                    // Drawing goes through the pushed copy, so fill colours set below are
                    // discarded by gfxPop afterwards.
                    Graphics2D g = gInterp.gfxPeek().getGraphics2D();

                    // Go through all triangles in the shfill data; each
                    // triangle is three vertices of six values.
                    int triSize = 6 * 3;
                    // size is a multiple of 18, so this division is exact; 36 values give two
                    // triangles.
                    int numTris = size / triSize;

                    float[] color = new float[3];
                    GeneralPath path = new GeneralPath();

                    for (int tri = 0; tri < numTris; tri++) {
                        // Start position of current triangle.
                        int base = tri * triSize;

                        // Average the colors for this triangle.
                        for (int j = 0; j < 3; j++) {
                            color[j] = 0.0f;

                            for (int k = 0; k < 3; k++) {
                                // Colour j of vertex k sits at base + 6k + 3 + j; blue of the
                                // third vertex is base + 17.
                                color[j] += dsVals[base + (k * 6) + (3 + j)];
                            }

                            // Each triangle is filled flat with the mean of its vertex colours:
                            // reds 0, 0.3 and 0.6 give 0.3.
                            color[j] /= 3.0f;
                        }

                        // Set the average as the fill color.
                        g.setColor(new Color(color[0], color[1], color[2]));

                        // Connect the dots! 
                        path.reset();
                        // Vertices start at base, base + 6 and base + 12, with x and y at offsets
                        // 1 and 2.
                        path.moveTo(dsVals[base + 1], dsVals[base + 2]);
                        path.lineTo(dsVals[base + 7], dsVals[base + 8]);
                        path.lineTo(dsVals[base + 13], dsVals[base + 14]);

                        // The path is left open; Graphics2D fill closes it implicitly.
                        g.fill(path);
                    }

                    // Every RangeCheck is raised before gfxPush, so on failure neither stack is
                    // changed.
                    gInterp.gfxPop();
                    interp.operandPop();
                } else {
                    throw new PSException(PSException.RangeCheck, this);
                }
            } else {
                throw new PSException(PSException.RangeCheck, this);
            }
        } else {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
