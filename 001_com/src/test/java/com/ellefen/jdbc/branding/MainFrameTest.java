package com.ellefen.jdbc.branding;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Needs a display (xvfb-run on CI)
class MainFrameTest {

  @Test
  void windowBrandsWithTheCommandLinesChecksAndOpensHelp(@TempDir File dir) throws Exception {
    BrandingToolTest.install(dir, "5", "1", null);
    // main with no arguments opens the window, and runs on the event thread as a click would.
    SwingUtilities.invokeAndWait(() -> BrandingTool.main(new String[0]));
    MainFrame frame = (MainFrame) find(MainFrame.class);
    try {
      assertNotNull(frame.getIconImage());
      SwingUtilities.invokeAndWait(() -> {
        frame.filePrefixField.setText("abc");
        frame.packagePrefixField.setText("com.acme");
        frame.subprotocolPrefixField.setText("acme");
        frame.messagePrefixField.setText("Acme");
        frame.passwordField.setText("secret");
        frame.driverDirField.setText(dir.getPath());
        frame.brandButton.doClick();
      });
      // An invalid prefix must stop the run before any jar is written.
      assertTrue(await(frame, "Error: File prefix cannot exceed 2 characters."), frame.messageArea.getText());
      assertFalse(new File(dir, "abcsybase.jar").exists());

      SwingUtilities.invokeAndWait(() -> {
        frame.filePrefixField.setText("ac");
        frame.brandButton.doClick();
      });
      // The second run, with a valid prefix, must write acsybase.jar.
      assertTrue(await(frame, "Branding complete."), frame.messageArea.getText());
      assertTrue(new File(dir, "acsybase.jar").length() > 0);

      SwingUtilities.invokeAndWait(() -> frame.helpButton.doClick());
      HelpFrame help = (HelpFrame) find(HelpFrame.class);
      assertTrue(help.JEditorPane1.getText().contains("Subprotocol prefix"), help.JEditorPane1.getText());
      help.dispose();
    } finally {
      frame.dispose();
    }
  }

  private static boolean await(MainFrame frame, String text) throws InterruptedException {
    // Polls up to 100 times at 100 ms, 10 seconds in all, until the Brand button is enabled again
    // and the text has appeared.
    for (int i = 0; i < 100 && !(frame.brandButton.isEnabled() && frame.messageArea.getText().contains(text)); i++) {
      Thread.sleep(100);
    }
    return frame.messageArea.getText().contains(text);
  }

  private static Frame find(Class<?> type) {
    // The first visible frame of the type is returned. Disposed frames are not visible.
    for (Frame frame : Frame.getFrames()) {
      if (type.isInstance(frame) && frame.isVisible()) {
        return frame;
      }
    }
    throw new AssertionError("no visible " + type.getSimpleName());
  }
}
