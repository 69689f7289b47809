/*
 * Checks how PSD starts and ends. One test starts it in this JVM with page options on a temporary
 * file. The others launch a child JVM and compare its exit code and printed output.
 */
package psd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.swing.JTable;

import org.junit.Test;

import psd.ui.dframe.exec.ExecStackComponent;

public class StartTest extends GuiFixture {

    /** Runs java with the arguments; returns its exit code and output. */
    private static String java(String... args) throws Exception {
        // Uses the running JVM's java binary and class path and merges stderr into stdout; the
        // result is the exit code, a space, then all output.
        String[] command = new String[args.length + 3];
        command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        System.arraycopy(args, 0, command, 3, args.length);
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        assertTrue("ended in time", p.waitFor(60, TimeUnit.SECONDS));
        return p.exitValue() + " " + new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void startsWithOptionsOnTheFile() throws Exception {
        // pagesize 200 100 at resolution 2 gives a 400 by 200 image, white at the start.
        start("-pagesize", "200", "100", "-resolution", "2");
        assertEquals("PSD - " + file.getPath(), PSDMain.getDebugFrame().getTitle());
        assertTrue(PSDMain.getGraphicsFrame().isVisible());
        assertEquals(400, PSDMain.getGraphicsFrame().getImage().getWidth());
        assertEquals(200, PSDMain.getGraphicsFrame().getImage().getHeight());
        assertEquals(0xffffff, rgb(10, 10));
        assertTrue(enabled(PSDMain.getDebugFrame(), "Reload"));
        assertTrue(enabled(PSDMain.getDebugFrame(), "Next"));
        JTable exec = find(find(PSDMain.getDebugFrame(), ExecStackComponent.class, null), JTable.class, null);
        assertEquals("file", exec.getValueAt(0, 0));
        assertEquals(file.getPath(), exec.getValueAt(0, 3));
    }

    @Test
    public void exitMenuEndsTheProgram() throws Exception {
        // With no file argument the title reads no file open; leaving through the menu gives exit
        // code 0 with the graphics window shown.
        assertEquals("0 PSD - no file open gfx=true\n", java("psd.ui.ChildPSD", "exit"));
    }

    @Test
    public void closingTheWindowEndsTheProgram() throws Exception {
        // -hidegfx keeps the graphics window hidden, and closing the debug window must still end
        // the JVM with code 0.
        assertEquals("0 PSD - no file open gfx=false\n", java("psd.ui.ChildPSD", "close", "-hidegfx"));
    }

    @Test
    public void badArgumentPrintsUsageAndExits() throws Exception {
        String out = java("psd.ui.PSDMain", "-pagesize", "1");
        // A pagesize missing its second value exits with code 1 and a usage message, without a
        // stack trace.
        assertTrue(out, out.startsWith("1 Invalid command line arguments"));
        assertFalse(out.contains("Exception"));
    }
}
