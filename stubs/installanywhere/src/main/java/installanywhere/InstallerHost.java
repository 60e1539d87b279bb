/*
 * Stand-in for the InstallAnywhere installer that loads the product's custom
 * code: it holds the installer variables (read from a properties file, NAME=value,
 * used as $NAME$), and runs the named custom code classes in order, as the
 * installer's mode ($INSTALLER_UI$: SWING, CONSOLE or SILENT) runs them:
 * actions always, panels in a window in SWING mode, console actions in CONSOLE
 * mode; with -uninstall, the actions' uninstall.
 *
 *   java installanywhere.InstallerHost [-uninstall] <variables file> <class>...
 */
package installanywhere;

import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.CustomCodeConsoleProxy;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.PreviousRequestException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class InstallerHost
    implements InstallerProxy, UninstallerProxy, CustomCodePanelProxy, CustomCodeConsoleProxy {

  private static final Pattern VARIABLE = Pattern.compile("\\$([^$\\s]*)\\$");
  private static final int NEXT = 1, PREVIOUS = -1, CANCEL = 0;

  private final Map<String, Object> variables = new HashMap<String, Object>();
  private final ConsoleUtils console;
  private final PrintStream out;
  private Integer abortCode;

  public InstallerHost(Properties settings, BufferedReader in, PrintStream out) {
    this.out = out;
    console = new ConsoleUtils(in, out);
    variables.put("INSTALLER_UI", "SWING");
    variables.put("TEMP_DIR", System.getProperty("java.io.tmpdir"));
    for (String name : settings.stringPropertyNames()) {
      variables.put(name, settings.getProperty(name));
    }
  }

  public static void main(String[] args) throws Exception {
    boolean uninstall = args.length > 0 && args[0].equals("-uninstall");
    int first = uninstall ? 1 : 0;
    if (args.length < first + 2) {
      System.out.println("Usage: java installanywhere.InstallerHost [-uninstall] <variables file> <class>...");
      System.exit(2);
    }
    Properties settings = new Properties();
    try (FileInputStream in = new FileInputStream(args[first])) {
      settings.load(in);
    }
    InstallerHost host = new InstallerHost(settings, new BufferedReader(new InputStreamReader(System.in)), System.out);
    System.exit(host.run(Arrays.asList(args).subList(first + 1, args.length), uninstall));
  }

  // Runs the steps; 0 when all ran, else the abort code (1 for a cancel or a fatal InstallException)
  public int run(List<String> classNames, boolean uninstall) throws Exception {
    String mode = substitute("$INSTALLER_UI$").toUpperCase();
    Object[] steps = new Object[classNames.size()];
    for (int i = 0; i < steps.length; i++) {
      steps[i] = Class.forName(classNames.get(i)).getDeclaredConstructor().newInstance();
    }
    InstallConsole.cccp = this;
    int i = 0;
    while (i < steps.length) {
      Object step = steps[i];
      int result = NEXT;
      if (step instanceof CustomCodeAction) {
        result = runAction((CustomCodeAction) step, uninstall);
      } else if (!uninstall && step instanceof CustomCodePanel && mode.equals("SWING")) {
        result = showPanel((CustomCodePanel) step);
      } else if (!uninstall && step instanceof CustomCodeConsoleAction && mode.equals("CONSOLE")) {
        result = runConsoleAction((CustomCodeConsoleAction) step);
      }
      if (abortCode != null) {
        out.println("Installation aborted (" + abortCode + ").");
        return abortCode;
      }
      if (result == CANCEL) {
        out.println("Installation cancelled.");
        return 1;
      }
      if (result == PREVIOUS) {
        // back to the last earlier step of the same kind, or this one again
        Class<?> kind = step instanceof CustomCodePanel ? CustomCodePanel.class : CustomCodeConsoleAction.class;
        for (int j = i - 1; j >= 0; j--) {
          if (kind.isInstance(steps[j])) {
            i = j;
            break;
          }
        }
      } else {
        i++;
      }
    }
    return 0;
  }

  private int runAction(CustomCodeAction action, boolean uninstall) {
    String status = uninstall ? action.getUninstallStatusMessage() : action.getInstallStatusMessage();
    if (status != null && status.length() > 0) {
      out.println(status);
    }
    try {
      if (uninstall) {
        action.uninstall(this);
      } else {
        action.install(this);
      }
    } catch (NonfatalInstallException e) {
      out.println("Warning: " + action.getClass().getName() + ": " + e.getMessage());
    } catch (InstallException e) {
      out.println("Error: " + action.getClass().getName() + ": " + e.getMessage());
      return CANCEL;
    }
    return NEXT;
  }

  private int runConsoleAction(CustomCodeConsoleAction action) {
    if (!action.setup()) {
      return NEXT;
    }
    out.println();
    out.println(action.getTitle());
    out.println();
    try {
      action.executeConsoleAction();
    } catch (PreviousRequestException e) {
      return PREVIOUS;
    }
    return NEXT;
  }

  // Shows the panel in a window until Next (and the panel agrees), Previous or Cancel
  private int showPanel(final CustomCodePanel panel) {
    if (!panel.setupUI(this)) {
      return NEXT;
    }
    final int[] result = {CANCEL};
    // blocks only itself and its owner: a window that the panel opens (its help) takes input
    final JDialog window = new JDialog((Frame) null, panel.getTitle(), Dialog.ModalityType.DOCUMENT_MODAL);
    JButton previous = new JButton("Previous");
    JButton next = new JButton("Next");
    JButton cancel = new JButton("Cancel");
    previous.addActionListener(e -> {
      if (panel.okToGoPrevious()) {
        result[0] = PREVIOUS;
        window.dispose();
      }
    });
    next.addActionListener(e -> {
      if (panel.okToContinue()) {
        result[0] = NEXT;
        window.dispose();
      }
    });
    cancel.addActionListener(e -> window.dispose());
    window.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        window.dispose();
      }
    });
    JPanel buttons = new JPanel();
    buttons.add(previous);
    buttons.add(next);
    buttons.add(cancel);
    window.getContentPane().add(panel, BorderLayout.CENTER);
    window.getContentPane().add(buttons, BorderLayout.SOUTH);
    window.pack();
    window.setLocationRelativeTo(null);
    window.setVisible(true);
    window.getContentPane().remove(panel);
    return result[0];
  }

  public String substitute(String text) {
    StringBuffer result = new StringBuffer();
    Matcher m = VARIABLE.matcher(text);
    while (m.find()) {
      Object value = m.group(1).equals("/") ? File.separator : variables.get(m.group(1));
      m.appendReplacement(result, Matcher.quoteReplacement(value == null ? "" : value.toString()));
    }
    m.appendTail(result);
    return result.toString();
  }

  public void setVariable(String name, Object value) {
    variables.put(name.replace("$", ""), value);
  }

  public void abortInstallation(int exitCode) {
    abortCode = exitCode;
  }

  public Object getService(Class<?> service) {
    return service == ConsoleUtils.class ? console : null;
  }
}
