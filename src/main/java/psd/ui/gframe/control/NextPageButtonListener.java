/*
 * On a click, tells the interpreter to continue and then refreshes the whole UI, so the buttons,
 * watches and canvas reflect the interpreter's new state.
 */
package psd.ui.gframe.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import psd.ui.PSDMain;

public class NextPageButtonListener implements ActionListener {

    PSDMain main;

    public NextPageButtonListener(PSDMain main) {
        this.main = main;
    }

    public void actionPerformed(ActionEvent arg0) {
        PSDMain.getInterp().cont();        
        main.refresh();
    }


}
