/*
 * Asks for a target path with a save dialog and writes the canvas image to it as JPEG. If writing
 * fails, an error message naming the file is added to the interpreter's console, and the UI is
 * refreshed so the message appears.
 */
package psd.ui.gframe.control;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import psd.ui.PSDMain;
import psd.ui.dframe.console.ConsoleMessage;

public class SaveImageButtonListener implements ActionListener {

    private PSDMain main;

    public SaveImageButtonListener(PSDMain main) {
        this.main = main;
    }

    public void actionPerformed(ActionEvent arg0) {
        FileDialog fd = new FileDialog(PSDMain.getGraphicsFrame());
        fd.setMode(FileDialog.SAVE);
        // The dialog is modal, so execution continues only after the user confirms or cancels.
        fd.setVisible(true);
        String filename = fd.getFile();
        // A null file name means the dialog was cancelled, and nothing is written.
        if (filename != null) {
            try {
                File file = new File(fd.getDirectory() + filename);
                // The format is always JPEG, whatever extension the chosen name has.
                ImageIO.write(PSDMain.getGraphicsFrame().getGraphicsComponent().getImage(), "jpg", file);
            } catch (IOException e) {
                PSDMain.getInterp().addConsoleMessage(new ConsoleMessage("Could not write file: " + filename + "\n", ConsoleMessage.Error));
                main.refresh();
                return;
            }
        }
    }
}
