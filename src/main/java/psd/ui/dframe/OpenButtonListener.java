/*
 * Handles File > Open. It shows a modal file dialog owned by the debug frame. When a file is
 * chosen, it resets the interpreter, runs that file from its directory, and refreshes both frames.
 */
package psd.ui.dframe;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import psd.interp.Interpreter;
import psd.ui.PSDMain;

public class OpenButtonListener implements ActionListener {

  public OpenButtonListener(PSDMain main) {
    this.main = main;
  }

  public void actionPerformed(ActionEvent event) {
    FileDialog fd = new FileDialog(PSDMain.getDebugFrame());
    fd.setVisible(true);
    String file = fd.getFile();

    // FileDialog returns a null file name on cancel, so the current program is left untouched.
    if (file != null) {
      String dir = fd.getDirectory();

      Interpreter interp = PSDMain.getInterp();
      interp.reset();
      interp.runFile(dir, file);

      main.refresh();
    }
  }

  PSDMain main;

}
