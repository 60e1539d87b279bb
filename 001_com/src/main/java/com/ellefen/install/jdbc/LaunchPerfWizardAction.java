/*
 * Launches a bundled HTML wizard in the platform's browser as an installer custom action, and
 * skips the launch when the default locale's language is Japanese. install reads two installer
 * variables and calls openWizard only when the flag variable equals "1". openWizard picks a launch
 * route from the os.name property and sends its failures to showLaunchError, which shows one Swing
 * error dialog. Uninstall does nothing, and both status messages are empty.
 */
package com.ellefen.install.jdbc;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Description: This is a custom code action to launch the Performance
 * Wizard in a browser.
 */
public class LaunchPerfWizardAction extends CustomCodeAction {

  public void install(InstallerProxy ip) {

    /* do nothing if running in Japanese */
    if (Locale.getDefault().getLanguage()
        .equals(new Locale("ja", "", "").getLanguage()))
      return;

    String userInstallDir = ip.substitute("$USER_INSTALL_DIR$");
    String runUI = ip.substitute("$LAUNCHPERFWIZARD$");

    // Any other flag value, including an empty substitution, leaves the wizard unopened; the
    // comparison ignores case.
    if (runUI.equalsIgnoreCase("1"))
      openWizard(userInstallDir);


  }

  private final void openWizard(String userInstallDir) {


    // For an install directory of /opt/app on Unix this yields /opt/app/wizards/index.html.
    String wizardStartPage = userInstallDir + File.separatorChar + "wizards"
        + File.separatorChar + "index.html";
    Object oParameters = null;

    try {

      if (System.getProperty("os.name").startsWith("Mac OS")) {
        try {
          // The class is loaded by reflection so this code has no compile-time link to the
          // Mac-only API. openURL is static, hence the null target, and any failure here is
          // reported as error type 3.
          Class<?> fileMgr = Class.forName("com.apple.eio.FileManager");
          Method openURL =
              fileMgr.getDeclaredMethod("openURL", new Class[] {String.class});
          openURL.invoke(null, new Object[] {wizardStartPage});
        }

        catch (Exception e) {

          showLaunchError(3, userInstallDir);
        }
      }

      else if (System.getProperty("os.name").startsWith("Windows")) {


        // An IOException from exec here falls to the outer catch and is reported as error type 2.
        String cmd = "rundll32 url.dll,FileProtocolHandler " + wizardStartPage;
        Runtime.getRuntime().exec(cmd);


      }

      else {

        // assume Unix or Linux; try each browser until one starts
        String[] browsers = {"netscape", "mozilla", "firefox"};
        String browser = null;
        // The loop stops at the first browser whose exec call returns without throwing. A failure
        // is reported only for the last candidate, so earlier misses fall through silently to the
        // next name.
        for (int count = 0; count < browsers.length && browser == null; count++)
          try {
            String cmd = browsers[count] + " " + wizardStartPage;
            Runtime.getRuntime().exec(cmd);
            browser = browsers[count];

          }

          catch (Exception ex) {

            if (count == browsers.length - 1)

              showLaunchError(3, userInstallDir);
          }
      }

    }

    catch (IOException ex) {

      /* Problem invoking browser */
      showLaunchError(2, userInstallDir);

    }
  }

  private final void showLaunchError(int errType, String userInstallDir) {

    // Types 1, 2 and 3 map to a detail key, and any other type leaves the key empty. The dialog
    // lists the expected page location in every case.
    String errDetails = "";
    if (errType == 1)
      errDetails = "BRINGUP";
    if (errType == 2)
      errDetails = "INVOKE";
    if (errType == 3)
      errDetails = "NOBROWSER";


    String details =
        errDetails + "\n" + "PWLOCATION" + " " + userInstallDir
            + File.separatorChar + "wizards" + File.separatorChar + "index.html"
            + "\n";
    details = details + "BROWSERS";
    JOptionPane.showMessageDialog(null, details, "Performance Wizard Launch Error",
        JOptionPane.ERROR_MESSAGE);

  }


  public void uninstall(UninstallerProxy up) {

  }

  public String getInstallStatusMessage() {
    return "";
  }

  public String getUninstallStatusMessage() {
    return "";
  }

}
