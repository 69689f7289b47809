package psd;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.ui.PSDMain;
import psd.ui.dframe.console.ConsoleMessage;

/** Runs PostScript text in a graphics interpreter the way PSD runs a file. */
public class PS {

    /** The page the interpreter made by {@link #interp()} draws on. */
    public static BufferedImage page;

    public static GfxInterpreter interp() {
        page = new BufferedImage(612, 792, BufferedImage.TYPE_3BYTE_BGR);
        // The page graphics are set before the interpreter, whose constructor creates its first
        // Gfx.
        PSDMain.setImageGraphics(page.createGraphics());
        // No PSDMain instance is used.
        return new GfxInterpreter(null);
    }

    /** Writes the program to a file and loads it as Reload does. */
    public static void load(Interpreter interp, String program) throws IOException {
        File f = File.createTempFile("psd", ".ps");
        // Removed when the JVM exits.
        f.deleteOnExit();
        Files.writeString(f.toPath(), program);
        // Resets first, so each load starts with empty stacks and state 1.
        interp.reset();
        // The folder goes in with a trailing separator, apart from the file name.
        interp.runFile(f.getParent() + File.separator, f.getName());
    }

    /** Loads the program, presses Cont and returns what it printed. */
    public static String run(Interpreter interp, String program) throws IOException {
        load(interp, program);
        interp.cont();
        return console(interp);
    }

    public static String console(Interpreter interp) {
        StringBuffer sb = new StringBuffer();
        // Drains the queue, so a later call returns only newer messages.
        for (ConsoleMessage m; (m = interp.getNextConsoleMessage()) != null; ) {
            sb.append(m.getText());
        }
        return sb.toString();
    }

    /** The operand stack from bottom to top. */
    public static String stack(Interpreter interp) throws PSException {
        StringBuffer sb = new StringBuffer();
        // Goes from the deepest item up, so the text reads bottom to top, separated by spaces.
        for (int i = interp.operandSize() - 1; i >= 0; i--) {
            sb.append(interp.operandPeek(i)).append(i > 0 ? " " : "");
        }
        return sb.toString();
    }

    /** The page pixel under user point (x, y) at resolution 1. */
    public static int rgb(int x, int y) {
        // User y grows upward and image rows grow downward: with a height of 792, y 0 is row 791.
        // The mask drops the alpha byte.
        return page.getRGB(x, page.getHeight() - 1 - y) & 0xffffff;
    }
}
