package psd.ui;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

/** Starts PSD as its command line does and drives it through its windows. */
public abstract class GuiFixture {

    protected static File file;
    protected static PSDMain main;

    /** Starts PSD with the options, on a file the tests rewrite. */
    protected static void start(String... options) throws Exception {
        // The file path goes last, as on the command line.
        file = File.createTempFile("job", ".ps");
        file.deleteOnExit();
        String[] args = new String[options.length + 1];
        System.arraycopy(options, 0, args, 0, options.length);
        args[options.length] = file.getPath();
        PSDMain.parseArgs(args);
        // PSDMain is built on the event thread.
        SwingUtilities.invokeAndWait(() -> main = new PSDMain());
    }

    /** Writes the program into the loaded file and presses Reload. */
    protected static void load(String program) throws Exception {
        Files.writeString(file.toPath(), program);
        press(PSDMain.getDebugFrame(), "Reload");
    }

    protected static void press(Container c, String text) throws Exception {
        AbstractButton b = find(c, AbstractButton.class, text);
        // invokeAndWait returns only after the click's listeners have run on the event thread.
        SwingUtilities.invokeAndWait(() -> b.doClick());
    }

    protected static void next(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            press(PSDMain.getDebugFrame(), "Next");
        }
    }

    protected static boolean enabled(Container c, String text) {
        return find(c, AbstractButton.class, text).isEnabled();
    }

    /** The first component of the type (with that text, if given) below c. */
    protected static <T> T find(Container c, Class<T> type, String text) {
        // A JMenu keeps its items in a popup, not as child components, so getMenuComponents is
        // needed to reach items like Exit.
        for (Component child : c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents() : c.getComponents()) {
            // Depth-first, parent before children; a null text matches any component; returns null
            // when nothing matches.
            if (type.isInstance(child) && (text == null || text.equals(textOf(child)))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String textOf(Component c) {
        // Only buttons and labels carry text for matching.
        return c instanceof AbstractButton ? ((AbstractButton) c).getText()
            : c instanceof JLabel ? ((JLabel) c).getText() : null;
    }

    /** Everything the console shows. */
    protected static String console() throws Exception {
        Document doc = find(PSDMain.getDebugFrame(), JTextPane.class, null).getDocument();
        return doc.getText(0, doc.getLength());
    }

    /** The text beside "Last Object:". */
    protected static String lastObject() {
        // The caption must match exactly, padding spaces included.
        JLabel caption = find(PSDMain.getDebugFrame(), JLabel.class, "          Last Object:  ");
        Container bar = caption.getParent();
        // The value is the label right after the caption; null if the caption is the last
        // component.
        for (int i = 0; i < bar.getComponentCount() - 1; i++) {
            if (bar.getComponent(i) == caption) {
                return ((JLabel) bar.getComponent(i + 1)).getText();
            }
        }
        return null;
    }

    /** The page pixel under user point (x, y) at resolution 1. */
    protected static int rgb(int x, int y) {
        java.awt.image.BufferedImage page = PSDMain.getGraphicsFrame().getImage();
        // Image rows run top-down while user y runs up: height 792, y 10 gives row 781.
        return page.getRGB(x, page.getHeight() - 1 - y) & 0xffffff;
    }
}
