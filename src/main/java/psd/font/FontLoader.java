/*
 * Turns a fontmap file into lookup tables and loads Type 1 fonts from them on demand. init must
 * run first: it tokenizes the fontmap with ExecFileStream, fills an alias table and a name-to-file
 * table, and enables fonts once the file opens. getFont resolves a requested name through the
 * alias table, then to a file name. It builds a FontItem from that file under the font directory
 * and caches it by file name for later requests.
 */
package psd.font;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.interp.exec.ExecFileStream;
import psd.item.Item;
import psd.item.type.AbsStringItem;
import psd.item.type.FontItem;
import psd.item.type.LitNameItem;
import psd.ui.PSDMain;
import psd.ui.dframe.console.ConsoleMessage;

/**
 * A class that is used to find Font resources and deliver them
 * to the interpreter for use
 */
public class FontLoader {

    // #### Members #### //
    private static Hashtable nameToFileMap;
    /**
     * Maps an alias to the font name it stands for. It is only filled from entries whose value is
     * a literal name.
     */
    private static Hashtable aliasToNameMap;
    /**
     * Cache of loaded FontItems keyed by file name, shared by every name that maps to that file.
     */
    private static Hashtable fileToFontMap;

    /**
     * Builds up data structures that link the installed fonts
     * to their corresponding font names on the local system
     */
    public static void init() {
        ExecFileStream fs = null;
        try {
            // If opening fails, the tables stay null and fonts stay disabled, which getFont checks
            // before touching them.
            fs = new ExecFileStream("", PSDMain.getFontMapPath(), null);
            PSDMain.setFontsEnabled(true);
        } catch (PSException e) {
            return;
        }
        nameToFileMap = new Hashtable();
        aliasToNameMap = new Hashtable();
        fileToFontMap = new Hashtable();
        Item i;
        AbsStringItem asi;
        String key;
        // Entries are read as pairs of string tokens. While the key is null the next string
        // becomes the key; otherwise it is that key's value. Non-string tokens are skipped without
        // breaking a pair.
        key = null;
        try {
            while ((i = fs.next()) != null) {
                if (i instanceof AbsStringItem) {
                    asi = (AbsStringItem) i;
                    if (key == null) {
                        key = asi.getValue();
                    } else {
                        // A literal-name value makes the key an alias, and any other string value
                        // is taken as a file name.
                        if (asi instanceof LitNameItem) {
                            aliasToNameMap.put(key, asi.getValue());
                        } else {
                            nameToFileMap.put(key, asi.getValue());
                        }
                        key = null;
                    }
                }
            }
        } catch (PSException e) {
            System.out.println("Error in fontmap file...");
            System.exit(1);
        }
    }

    /**
     * Returns the font item corresponding to <code>name</code>
     */
    public static FontItem getFont(String name) throws PSException {
        if (!PSDMain.getFontsEnabled())
            throw new PSException(PSException.InvalidFont);
        // Only one level of alias is followed, so an alias whose target is itself an alias is
        // looked up in the file table unchanged.
        String actualName = (String) aliasToNameMap.get(name);
        if (actualName != null)
            name = actualName;
        String filename = (String) nameToFileMap.get(name);
        if (filename == null)
            throw new PSException(PSException.InvalidFont);
        if (!filename.endsWith(".pfb")) {
            PSDMain.getInterp().addConsoleMessage(
                new ConsoleMessage(
                    "Non-PFB font\n",
                    ConsoleMessage.Error));
            throw new PSException(PSException.InvalidFont);
        }
        FontItem fi = (FontItem) fileToFontMap.get(filename);
        if (fi == null) {
            // No separator is inserted, so the font directory must end with one, as in "fonts/"
            // plus "a.pfb".
            File fontFile = new File(PSDMain.getFontDir() + filename);
            if (fontFile == null) {
                System.out.println("Could not find font file...");
                Interpreter interp = PSDMain.getInterp();
                interp.addConsoleMessage(
                    new ConsoleMessage(
                        "Couldn't find font file: "+filename+"\n",
                        ConsoleMessage.Error));
                throw new PSException(PSException.InvalidFont);
            }
            try {
            Font font = Font.createFont(Font.TYPE1_FONT, fontFile);
            if (font == null) {
                System.out.println("createFont failed...");
                System.exit(0);
            }
            fi = new FontItem(font);
            fileToFontMap.put(filename, fi);
            } catch (FontFormatException fe) {
                System.out.println("Font Format exception...");
                throw new PSException(PSException.InvalidFont);
            } catch (IOException ioe) {
                PSDMain.getInterp().addConsoleMessage(
                    new ConsoleMessage(
                        "Could not find font file... check -fontdir argument\n",
                        ConsoleMessage.Error));
                throw new PSException(PSException.InvalidFont);
            }
        }
        return fi;
    }
}
