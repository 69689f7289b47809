/*
 * Starts the debugger and holds its global settings in static fields that other classes read
 * through the getters. main parses the command line into those fields first, since the constructor
 * then reads hideGfx, initialFile and initialFilename. The constructor builds the graphics frame,
 * loads fonts, creates the interpreter and then the debug frame. It shows the graphics frame
 * unless hidden, and runs the initial file if one was given. refresh and resizeOutputImageAndReset
 * keep the two frames in step with the interpreter.
 */
package psd.ui;

import java.awt.Graphics2D;

import javax.swing.JFrame;

import psd.font.FontLoader;
import psd.interp.GfxInterpreter;
import psd.ui.dframe.DebugFrame;
import psd.ui.gframe.GraphicsFrame;

public class PSDMain {

  public PSDMain() {
    // Let the look and feel decorate new frames
    JFrame.setDefaultLookAndFeelDecorated(true);

    graphicsFrame = new GraphicsFrame(this);
    FontLoader.init();
    interp = new GfxInterpreter(this);
    // The interpreter must be assigned before this line, because the debug frame's constructor
    // fetches it through getInterp.
    debugFrame = new DebugFrame(this);

    if (!hideGfx) {
      graphicsFrame.setVisible(true);
    }

    if (initialFile) {
      // The file named last on the command line is run with an empty directory string, and then
      // both frames are redrawn.
      interp.runFile("", initialFilename);
      refresh();
    }
  }

  public static GfxInterpreter getInterp() {
    return interp;
  }

  public static DebugFrame getDebugFrame() {
    return debugFrame;
  }

  public static GraphicsFrame getGraphicsFrame() {
    return graphicsFrame;
  }

  public void refresh() {
    debugFrame.refresh();
    graphicsFrame.refresh();
  }

  public void resizeOutputImageAndReset() {
    // The graphics frame is hidden while its output image is resized, and shown again only if it
    // was visible before.
    boolean gFrameVisible = graphicsFrame.isVisible();

    if (gFrameVisible) {
      graphicsFrame.setVisible(false);
    }

    graphicsFrame.resizeOutputImage();

    if (gFrameVisible) {
      graphicsFrame.setVisible(true);
    }

    // The interpreter is reset for the new image size, and the current root file is rerun so the
    // output is drawn again at that size.
    interp.resizeOutputImageAndReset();
    interp.runFile(interp.getRootDir(), interp.getRootFile());
    refresh();
  }

  public static void main (String[] args) {
    parseArgs(args);
    new PSDMain();
  }

  /**
   * Options that take a value consume the following argument or arguments, and exit with a usage
   * message if too few remain. For example, "-resolution 2 a.ps" sets the resolution to 2.0 and
   * the initial file to a.ps.
   */
  public static void parseArgs(String[] args) {
    int numArgs = args.length;
    String arg;

    for (int i=0; i<numArgs; i++) {
      arg = args[i];

      if (arg.equals("-fontmap")) {
        if (i+1 >= numArgs) {
          printUsageAndExit();
        }

        i++;
        fontMapPath = args[i];
      }

      else if (arg.equals("-fontdir")) {
        if (i+1 >= numArgs) {
          printUsageAndExit();
        }

        i++;

        fontDir = args[i];

        if (!fontDir.endsWith("/")) {
          // A trailing slash is ensured, so "fonts" becomes "fonts/".
          fontDir = new StringBuffer(fontDir).append("/").toString();
        }
      }

      else if (arg.equals("-pagesize")) {
        // -pagesize needs two more arguments, width then height; Float.parseFloat throws
        // NumberFormatException on text that is not a number.
        if (i+2 >= numArgs) {
          printUsageAndExit();
        }

        String widthStr, heightStr;

        i++;
        widthStr = args[i];

        i++;
        heightStr = args[i];

        width = Float.parseFloat(widthStr);
        height = Float.parseFloat(heightStr);
      }

      else if (arg.equals("-resolution")) {
        if (i+1 >= numArgs) {
          printUsageAndExit();
        }

        String resStr;
        i++;
        resStr = args[i];

        resolution = Float.parseFloat(resStr);
      }

      else if (arg.equals("-hidegfx")) {
        hideGfx = true;
      }

      else if (i+1 == numArgs) {
        initialFile = true;
        initialFilename = args[i];
      }

      else {
        printUsageAndExit();
      }

    }
  }

  public static void printUsageAndExit() {
    System.out.println("Invalid command line arguments, see manual... Exiting...");
    System.exit(1);
  }

  public static float getHeight() {
    return height;
  }

  public static float getResolution() {
    return resolution;
  }

  public static float getWidth() {
    return width;
  }

  public static void setHeight(float h) {
    height = h;
  }

  public static void setResolution(float res) {
    resolution = res;
  }

  public static void setWidth(float w) {
    width = w;
  }

  public static String getFontMapPath() {
    return fontMapPath;
  }

  public static String getFontDir() {
    return fontDir;
  }

  public static Graphics2D getImageGraphics() {
    return imageGraphics;
  }

  public static void setImageGraphics(Graphics2D g) {
    imageGraphics = g;
  }

  public static void setFontsEnabled(boolean b) {
    fontsEnabled = b;
  }

  public static boolean getFontsEnabled() {
    return fontsEnabled;
  }

  private static GfxInterpreter interp;
  private static DebugFrame debugFrame;
  private static GraphicsFrame graphicsFrame;

  /**
   * These are the default page dimensions and scale, replaced by -pagesize and -resolution or by
   * the setters.
   */
  private static float width = 612;
  private static float height = 792;
  private static float resolution = 1;

  private static boolean hideGfx = false;
  private static boolean initialFile = false;
  private static String initialFilename = "";

  /**
   * Stays null until setImageGraphics is called.
   */
  private static Graphics2D imageGraphics;

  // Default paths for a Windows install.
  private static String fontMapPath = "E:\\Program Files\\gs\\gs8.14\\l";
  private static String fontDir = "E:/Program Files/gs/fonts/";
  private static boolean fontsEnabled = false;

}
