/*
 * Starts the GUI fixture with a Fontmap and font folder given as command-line style arguments,
 * then checks text drawing and font errors. Each test runs a program by loading it and pressing
 * Cont in the debug frame. It reads back only the console text that this program added. Tests that
 * switch the Fontmap parse the starting arguments again and call FontLoader.init at their end, so
 * later tests see the fonts.
 */
package psd.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import psd.PS;
import psd.ui.GuiFixture;
import psd.ui.PSDMain;

/** Text, with the Fontmap shipped beside the project and Debian's fonts-urw-base35. */
public class FontLoaderTest extends GuiFixture {

    private static final String[] FONTS = {"-fontmap", "Fontmap", "-fontdir", "/usr/share/fonts/X11/Type1"};

    @BeforeClass
    public static void startWithFonts() throws Exception {
        start(FONTS);
    }

    private static String run(String program) throws Exception {
        // The fixture's console keeps earlier output, so the text printed before this run is cut
        // off by its length.
        String before = console();
        load(program);
        press(PSDMain.getDebugFrame(), "Cont");
        return console().substring(before.length());
    }

    /**
     * Scans the half-open box x0 to x1 by y0 to y1, in user points, for any pixel that is not
     * white.
     */
    private static boolean inked(int x0, int y0, int x1, int y1) {
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                if (rgb(x, y) != 0xffffff) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showDrawsUprightTextAndMovesByItsWidth() throws Exception {
        assertEquals("", run("/Helvetica findfont 24 scalefont setfont 72 700 moveto (Hello) show "
            + "currentpoint (Hello) stringwidth"));
        // Bottom first, the stack holds the current point's x and y, then stringwidth's x and y.
        // The third entry must equal how far show moved the point from 72.
        String[] stack = PS.stack(PSDMain.getInterp()).split(" ");
        double x = Double.parseDouble(stack[0]);
        assertEquals(700.0, Double.parseDouble(stack[1]), 0.01);
        assertEquals(x - 72, Double.parseDouble(stack[2]), 0.01);
        // At 24 points, the width of Hello is expected near 54.7, within 3 units either way.
        assertEquals(54.7, x - 72, 3);
        // Ink above the baseline at 700 and none in the band just below it shows that the glyphs
        // are not flipped.
        assertTrue(inked(72, 701, 130, 718));
        assertTrue(!inked(72, 680, 130, 699));
    }

    @Test
    public void unknownFontsAndMissingPointsAreErrors() throws Exception {
        assertEquals("error: invalid font, last object: findfont\n", run("/NoSuchFont findfont"));
        // newpath clears the current point, so show has nowhere to start.
        assertEquals("error: no current point, last object: show\n",
            run("/Times-Roman findfont 10 scalefont setfont newpath (a) show"));
        // In a run with no setfont, stringwidth reports an invalid font.
        assertEquals("error: invalid font, last object: stringwidth\n", run("(a) stringwidth"));
    }

    @Test
    public void withoutTheFontmapFontsAreNotEnabled() throws Exception {
        PSDMain.setFontsEnabled(false);
        // After init with a Fontmap path that does not exist, findfont fails.
        PSDMain.parseArgs(new String[] {"-fontmap", "no-such-Fontmap"});
        FontLoader.init();
        assertEquals("error: invalid font, last object: findfont\n", run("/Helvetica findfont"));
        PSDMain.parseArgs(FONTS);
        FontLoader.init();
    }

    @Test
    public void aCorruptFontFileIsAnInvalidFont() throws Exception {
        File dir = Files.createTempDirectory("fonts").toFile();
        Files.writeString(new File(dir, "bad.pfb").toPath(), "not a font");
        // The Fontmap maps /Bad to a file of plain text, so loading it as a font fails.
        Files.writeString(new File(dir, "Fontmap").toPath(), "/Bad (bad.pfb) ;\n");
        PSDMain.parseArgs(new String[] {"-fontmap", dir + "/Fontmap", "-fontdir", dir.getPath()});
        FontLoader.init();
        assertEquals("error: invalid font, last object: findfont\n", run("/Bad findfont"));
        PSDMain.parseArgs(FONTS);
        FontLoader.init();
    }
}
