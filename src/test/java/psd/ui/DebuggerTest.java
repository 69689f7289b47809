/*
 * Drives the debugger windows as a user would: a test writes a program into the shared file,
 * reloads it, presses Next, Cont, Reload or Graphics, and reads the execution table, operand tree,
 * watch table, console or page pixels. A single PSD instance serves every test, and JUnit fixes no
 * test order. So most tests load their own program first, and tests that hide the graphics window
 * or change the page size put them back.
 */
package psd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import psd.treetable.JTreeTable;
import psd.ui.dframe.exec.ExecStackComponent;
import psd.ui.dframe.opstack.OpStackComponent;
import psd.ui.dframe.watch.WatchComponent;

/** The debug and graphics windows, driven by their buttons. */
public class DebuggerTest extends GuiFixture {

    /**
     * Starts one PSD on a temporary file with no options, shared by every test in the class.
     */
    @BeforeClass
    public static void startOnAFile() throws Exception {
        start();
    }

    /**
     * The first table inside the execution stack panel, with one row per context and the innermost
     * context in row 0.
     */
    private static JTable execTable() {
        return find(find(PSDMain.getDebugFrame(), ExecStackComponent.class, null), JTable.class, null);
    }

    private static JTree opStack() {
        return find(find(PSDMain.getDebugFrame(), OpStackComponent.class, null), JTree.class, null);
    }

    /**
     * Builds a single left click two pixels inside the cell and calls each mouse listener directly
     * on the event thread, so the handler has finished by the time this returns.
     */
    private static void click(JTable table, int row, int column) throws Exception {
        Rectangle cell = table.getCellRect(row, column, true);
        MouseEvent e = new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0,
            cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1);
        SwingUtilities.invokeAndWait(() -> {
            for (MouseListener l : table.getMouseListeners()) {
                l.mouseClicked(e);
            }
        });
    }

    @Test
    public void nextStepsOneObjectAndThePanelsFollow() throws Exception {
        load("/sq { dup mul } def\n[ 1 2 ] 3 sq 4\n");
        // After 13 steps the last object is the dup inside sq, with [1 2], 3 and its copy on the
        // operand stack.
        next(13);
        assertEquals("dup", lastObject());
        JTable exec = execTable();
        assertEquals(2, exec.getRowCount());
        assertEquals("procedure", exec.getValueAt(0, 0));
        assertEquals("item 1 of 2", exec.getValueAt(0, 1));
        assertEquals("1-1", exec.getValueAt(0, 2));
        assertEquals(file.getName(), exec.getValueAt(0, 3));
        assertEquals("line 2", exec.getValueAt(1, 1));

        JTree tree = opStack();
        TreeNode root = (TreeNode) tree.getModel().getRoot();
        // The tree lists the stack top first, so the array, pushed earliest, is child 2 and
        // expands to its two elements.
        assertEquals(3, root.getChildCount());
        DefaultMutableTreeNode array = (DefaultMutableTreeNode) root.getChildAt(2);
        assertEquals(2, array.getChildCount());
        JLabel row = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, array, false, false, false, 2, false);
        assertEquals("array : [1,2]", row.getText());
        assertNotNull(row.getIcon());
    }

    @Test
    public void contRunsToBreaksAndTheEnd() throws Exception {
        // (a) print adds no newline, so the output reads a3 just before the break message.
        load("(a) print 1 2 add =\nbreak\n(x) nbreak\n3 =\n");
        press(PSDMain.getDebugFrame(), "Cont");
        assertTrue(console().endsWith("a3\nbreak\n"));
        press(PSDMain.getDebugFrame(), "Cont");
        assertTrue(console().endsWith("named break: x\n"));
        // Stopping at a named break still allows stepping, while reaching the end disables both
        // Next and Cont.
        assertTrue(enabled(PSDMain.getDebugFrame(), "Next"));
        press(PSDMain.getDebugFrame(), "Cont");
        assertTrue(console().endsWith("x\n3\n"));
        assertFalse(enabled(PSDMain.getDebugFrame(), "Next"));
        assertFalse(enabled(PSDMain.getDebugFrame(), "Cont"));
    }

    @Test
    public void operatorsOfABoundProcedureShowTheirNames() throws Exception {
        load("/p { 2 mul } bind def /p load 3 p\n");
        // After these steps mul has run, leaving 6 on top and the bound procedure below it as
        // child 1, with mul shown by name.
        next(13);
        assertEquals("mul", lastObject());
        JTree tree = opStack();
        DefaultMutableTreeNode proc = (DefaultMutableTreeNode) ((TreeNode) tree.getModel().getRoot()).getChildAt(1);
        JLabel row = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, proc, false, false, false, 1, false);
        assertEquals("procedure : {2,mul}", row.getText());
    }

    @Test
    public void reloadStartsOver() throws Exception {
        load("1 2 3\n");
        next(3);
        assertEquals(3, opStack().getModel().getChildCount(opStack().getModel().getRoot()));
        press(PSDMain.getDebugFrame(), "Reload");
        assertEquals(0, opStack().getModel().getChildCount(opStack().getModel().getRoot()));
        assertEquals("line 1", execTable().getValueAt(0, 1));
        assertEquals("(none)", lastObject());
    }

    @Test
    public void graphicsButtonShowsAndHidesTheGraphicsWindow() throws Exception {
        // Relies on the graphics window being visible at start; the two presses hide it and then
        // show it, leaving it visible for the other tests.
        press(PSDMain.getDebugFrame(), "Graphics");
        assertFalse(PSDMain.getGraphicsFrame().isVisible());
        press(PSDMain.getDebugFrame(), "Graphics");
        assertTrue(PSDMain.getGraphicsFrame().isVisible());
    }

    @Test
    public void clickingAContextDescribesIt() throws Exception {
        load("/p { 1 2 } def p 3\n");
        // Eight steps put execution inside p, so row 0 is its procedure context and row 1 is the
        // file.
        next(8);
        click(execTable(), 0, 0);
        assertTrue(console().endsWith("procedure : item 1 of 2\n"));
        click(execTable(), 1, 0);
        assertTrue(console().endsWith("file : '" + file.getPath() + "', parsed to line 1\n"));
    }

    @Test
    public void watchesShowNamesValuesAndElements() throws Exception {
        // /b is watched but never defined, and 1 dict begin raises the label's count to two user
        // dicts.
        load("/a [ 1 2 ] def /a watch /b watch /n 5 def /n watch 1 dict begin\n");
        press(PSDMain.getDebugFrame(), "Cont");
        WatchComponent watches = find(PSDMain.getDebugFrame(), WatchComponent.class, null);
        assertEquals("Watches (2 user dicts)", find(watches, JLabel.class, null).getText());
        JTreeTable table = find(watches, JTreeTable.class, null);
        assertEquals(3, table.getRowCount());
        assertEquals(" /a", table.getValueAt(0, 0));
        assertEquals(" /b", table.getValueAt(1, 0));
        assertEquals("undefined", table.getValueAt(1, 1));
        assertEquals("5", table.getValueAt(2, 1));
        // Clicking the value of /a expands the array and inserts its two elements below it, so the
        // rows grow from 3 to 5 and row 2 holds the second element.
        click(table, 0, 1);
        assertEquals(5, table.getRowCount());
        assertEquals("2", table.getValueAt(2, 1));
    }

    @Test
    public void consoleShowsPrintedTextAndWarnings() throws Exception {
        load("1 = [ 1 [ 2 ] ] == (txt) print 7 8 stack pstack 2 setgray\n");
        press(PSDMain.getDebugFrame(), "Cont");
        // == prints nested arrays one bracket per line, indented one space per level, and stack
        // and pstack each list 8 before 7, top first.
        assertTrue(console(), console().endsWith("1\n[\n 1\n [\n  2\n ]\n]\ntxt8\n7\n8\n7\n"
            + "color value given to 'setgray' not within 0-1 range!\n"));
    }

    @Test
    public void errorStopsTheRunWithItsMessage() throws Exception {
        load("1 (a) add 5\n");
        press(PSDMain.getDebugFrame(), "Cont");
        // The failed add leaves 1 and (a) on the stack, and the 5 is never pushed.
        assertTrue(console().endsWith("error: type check, last object: add\n"));
        assertFalse(enabled(PSDMain.getDebugFrame(), "Next"));
        assertEquals(2, opStack().getModel().getChildCount(opStack().getModel().getRoot()));
    }

    @Test
    public void paintingDrawsOnThePageAndThePathShowsInRed() throws Exception {
        load("0 0 1 setrgbcolor 100 100 moveto 200 100 lineto 200 200 lineto closepath fill 300 300 moveto 400 300 lineto\n");
        press(PSDMain.getDebugFrame(), "Cont");
        // 180,120 lies inside the blue triangle, while the open path to 400,300 is never painted,
        // so the page stays white there.
        assertEquals(0x0000ff, rgb(180, 120));
        assertEquals(0xffffff, rgb(350, 300));
        javax.swing.JPanel panel = PSDMain.getGraphicsFrame().getGraphicsComponent();
        BufferedImage shown = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> panel.paint(shown.createGraphics()));
        // The panel overlays the current path in red and counts rows from the top, so user y 300
        // is row 492 and user y 120 is row 672 of the 792-high page.
        assertEquals(0xff0000, shown.getRGB(350, 492) & 0xffffff);
        assertEquals(0x0000ff, shown.getRGB(180, 672) & 0xffffff);
    }

    @Test
    public void anEmptyDashArrayStrokesASolidLine() throws Exception {
        load("3 setlinewidth [ 4 4 ] 0 setdash 10 10 moveto 100 10 lineto stroke\n"
            + "[ ] 0 setdash 10 20 moveto 100 20 lineto stroke (solid again) =\n");
        press(PSDMain.getDebugFrame(), "Cont");
        assertTrue(console().endsWith("solid again\n"));
        // With width 3 and a 4-on, 4-off dash starting at x 10, x 12 falls on a dash and x 16 in a
        // gap; the empty array then gives an unbroken line along y 20.
        assertEquals(0, rgb(12, 10));
        assertEquals(0xffffff, rgb(16, 10));
        for (int x = 12; x < 98; x++) {
            assertEquals(0, rgb(x, 20));
        }
    }

    @Test
    public void graphicsContGoesOnWithAWhitePage() throws Exception {
        load("0 setgray 10 10 moveto 600 10 lineto 600 700 lineto closepath fill showpage 1 2\n");
        press(PSDMain.getDebugFrame(), "Cont");
        // showpage pauses with the page still showing; Cont in the graphics window clears the page
        // to white and runs on, pushing 1 and 2.
        assertTrue(console().endsWith("page 1\n"));
        assertEquals(0, rgb(500, 100));
        press(PSDMain.getGraphicsFrame(), "Cont");
        assertEquals(0xffffff, rgb(500, 100));
        assertEquals(2, opStack().getModel().getChildCount(opStack().getModel().getRoot()));
    }

    @Test
    public void pagesizeAndResolutionMakeANewPageAndStartOver() throws Exception {
        load("300 200 pagesize 2 resolution 1 2\n");
        press(PSDMain.getDebugFrame(), "Cont");
        // A 300 by 200 page at resolution 2 gives a 600 by 400 image, and after the restart only 1
        // and 2 are on the stack.
        assertEquals(600, PSDMain.getGraphicsFrame().getImage().getWidth());
        assertEquals(400, PSDMain.getGraphicsFrame().getImage().getHeight());
        assertEquals(2, opStack().getModel().getChildCount(opStack().getModel().getRoot()));
        // Restores the default page for the other tests that share this window.
        load("612 792 pagesize 1 resolution\n");
        press(PSDMain.getDebugFrame(), "Cont");
        assertEquals(792, PSDMain.getGraphicsFrame().getImage().getHeight());
    }
}
