/*
 * Runs in a separate JVM for the start tests. It hands every argument after the first to PSDMain,
 * prints the debug window title and whether the graphics window is visible, then quits through the
 * Exit menu item or a window-closing event.
 */
package psd.ui;

import java.awt.event.WindowEvent;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/** Run in a child JVM: starts PSD with args[1..], prints the title, then exits by args[0]. */
public class ChildPSD extends GuiFixture {

    public static void main(String[] args) throws Exception {
        String[] psdArgs = new String[args.length - 1];
        System.arraycopy(args, 1, psdArgs, 0, psdArgs.length);
        PSDMain.main(psdArgs);
        SwingUtilities.invokeAndWait(() -> {
            System.out.println(PSDMain.getDebugFrame().getTitle() + " gfx=" + PSDMain.getGraphicsFrame().isVisible());
            if (args[0].equals("exit")) {
                find(PSDMain.getDebugFrame(), JMenuItem.class, "Exit").doClick();
            } else {
                PSDMain.getDebugFrame().dispatchEvent(new WindowEvent(PSDMain.getDebugFrame(), WindowEvent.WINDOW_CLOSING));
            }
        });
        // If the window action has not ended the JVM within 20 seconds, exit code 3 shows it,
        // since the parent test expects 0.
        Thread.sleep(20000);
        System.exit(3);
    }
}
