/*
 * Ends the JVM with status 0 when the Exit menu item fires.
 */
package psd.ui.dframe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class QuitButtonListener implements ActionListener {

  public void actionPerformed(ActionEvent event) {
    System.exit(0);
  }

}
