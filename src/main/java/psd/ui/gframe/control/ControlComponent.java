/*
 * Horizontal strip with a continue button and a save-image button. Both start disabled, and
 * refresh enables or disables them from the interpreter's root file and state.
 */
package psd.ui.gframe.control;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import psd.interp.Interpreter;
import psd.ui.PSDMain;

public class ControlComponent extends JComponent {

    PSDMain main;
    JButton nextPageButton;
    JButton saveImageButton;

    public ControlComponent(PSDMain main) {
        super();
        this.main = main;
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        
        nextPageButton = new JButton("Cont");
        nextPageButton.setMnemonic('n');
        nextPageButton.addActionListener(new NextPageButtonListener(main));
        // Stays disabled until the first refresh finds a state that allows continuing.
        nextPageButton.setEnabled(false);
        add(nextPageButton);
        
        saveImageButton = new JButton("Save Image");
        saveImageButton.setMnemonic('s');
        saveImageButton.addActionListener(new SaveImageButtonListener(main));
        saveImageButton.setEnabled(false);
        add(saveImageButton);
    }

    public void refresh() {
        Interpreter interp = PSDMain.getInterp();
        // Without an interpreter, both buttons keep their previous enabled state.
        if (interp != null) {
            // Saving is allowed only when the interpreter has a root file.
            if (interp.getRootFile() == null) {
                saveImageButton.setEnabled(false);
            } else {
                saveImageButton.setEnabled(true);
            }

            int state = interp.getState();
            // Continue is enabled for states 0, 2 and 3 and disabled for any other state value.
            if (state == 0
                    || state == 2
                    || state == 3) {
                nextPageButton.setEnabled(true);
            } else {
                nextPageButton.setEnabled(false);
            }
        }
    }
}
