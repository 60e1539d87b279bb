/*
 * Stand-in for InstallAnywhere's CustomCodePanel: a panel the installer shows
 * in its window (SWING mode) with Previous, Next and Cancel.
 */
package com.zerog.ia.api.pub;

import javax.swing.JPanel;

public abstract class CustomCodePanel extends JPanel {

  // Builds the panel each time it is shown; false skips it
  public abstract boolean setupUI(CustomCodePanelProxy proxy);

  public boolean okToContinue() {
    return true;
  }

  public boolean okToGoPrevious() {
    return true;
  }

  public abstract String getTitle();
}
