/*
 * Builds the debugger window: a File menu with Open and Exit, a control strip, and nested split
 * panes holding the execution stack, operand stack, watch panel and console. Each panel receives
 * either the PSDMain instance or the interpreter. The interpreter is read from PSDMain once, in
 * the constructor, so this frame must be created after the interpreter exists. refresh sets the
 * title from the interpreter's root file and then refreshes every panel, and callers invoke it
 * after each run.
 */
package psd.ui.dframe;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;

import psd.interp.Interpreter;
import psd.ui.PSDMain;
import psd.ui.dframe.console.ConsoleComponent;
import psd.ui.dframe.control.ControlComponent;
import psd.ui.dframe.exec.ExecStackComponent;
import psd.ui.dframe.opstack.OpStackComponent;
import psd.ui.dframe.watch.WatchComponent;

public class DebugFrame extends JFrame {

  public DebugFrame(PSDMain main) {
    super("PSD");
    this.main = main;
    this.interp = PSDMain.getInterp();

    // Create the menu bar
    JMenuBar menuBar = new JMenuBar();

    // Create File menu
    JMenu fileMenu = new JMenu("File");
    fileMenu.getAccessibleContext().setAccessibleDescription("file operations");
    menuBar.add(fileMenu);

    // Add open menu item
    JMenuItem openMenuItem = new JMenuItem("Open", KeyEvent.VK_O);
    openMenuItem.getAccessibleContext().setAccessibleDescription("open a file to run");
    openMenuItem.addActionListener(new OpenButtonListener(main));
    fileMenu.add(openMenuItem);

    // Add quit menu item
    JMenuItem quitMenuItem = new JMenuItem("Exit", KeyEvent.VK_Q);
    quitMenuItem.getAccessibleContext().setAccessibleDescription("exit PSD");
    quitMenuItem.addActionListener(new QuitButtonListener());
    fileMenu.add(quitMenuItem);

    // Add menu bar to frame
    setJMenuBar(menuBar);

    // Create components
    controlComp = new ControlComponent(main);
    controlComp.setAlignmentX(LEFT_ALIGNMENT);
    execStackComp = new ExecStackComponent(main);
    opStackComp = new OpStackComponent(interp);
    watchComp = new WatchComponent(interp);
    consoleComp = new ConsoleComponent(interp);

    // Set minimum component sizes
    Dimension minimumSize = new Dimension(0, 0);
    execStackComp.setMinimumSize(minimumSize);
    opStackComp.setMinimumSize(minimumSize);
    watchComp.setMinimumSize(minimumSize);
    consoleComp.setMinimumSize(minimumSize);

    // Set preferred component sizes
    Dimension prefSize = new Dimension(130, 200);
    execStackComp.setPreferredSize(new Dimension(280, 200));
    opStackComp.setPreferredSize(prefSize);
    watchComp.setPreferredSize(prefSize);
    consoleComp.setPreferredSize(new Dimension(500, 100));

    // Create horizontal split pane for top components
    JSplitPane splitPane1 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, execStackComp, opStackComp);
    JSplitPane splitPane2 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, splitPane1, watchComp);

    // Create vertical split pane for top components and console
    JSplitPane splitPane3 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, splitPane2, consoleComp);

    Container contentPane = getContentPane();
    // The vertical BoxLayout stacks the control strip above the split panes; the strip's left
    // alignment is set where it is created.
    contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
    contentPane.add(controlComp);
    contentPane.add(splitPane3);

    // Closing this window ends the whole application, including the graphics frame.
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    pack();

    // Set initial size
    setSize(600, 400);

    refresh();

    setVisible(true);
  }

  public void refresh() {
    String filename = interp.getRootFile();

    // A null root file means nothing has been loaded yet.
    if (filename == null) {
      setTitle("PSD - no file open");
    } else {
      setTitle(new StringBuffer("PSD - ").append(filename).toString());
    }

    controlComp.refresh();
    execStackComp.refresh();
    opStackComp.refresh();
    watchComp.refresh();
    consoleComp.refresh();
  }

  private ControlComponent controlComp;
  private ExecStackComponent execStackComp;
  private OpStackComponent opStackComp;
  private WatchComponent watchComp;
  private ConsoleComponent consoleComp;
  PSDMain main;
  Interpreter interp;

}
