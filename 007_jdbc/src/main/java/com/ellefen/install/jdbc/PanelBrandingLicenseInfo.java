/*
 * Builds an installer panel with five text fields for vendor branding values, prefilled from
 * installer variables, and checks those values before the installer moves on. setupUI stores the
 * proxy and rebuilds the components. okToContinue validates the fields and writes them back to the
 * same five variables. getTitle resets the $ADD$ flag, which okToContinue reads together with
 * $SERIALNUMBER$. initComponents creates every widget and lays it out with the swing-layout
 * GroupLayout, so it has to run again once a proxy exists to pick up saved values.
 */
package com.ellefen.install.jdbc;

import com.ellefen.install.jdbc.customcode.KeyDecoder;
import com.ellefen.jdbc.branding.MainFrame;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * This class is used to create a user interface to accept vendor branding information (file, package,
 * subprotocol and message prefixes and the vendor password) from the user.
 */
public class PanelBrandingLicenseInfo extends CustomCodePanel {
  private static final long serialVersionUID = 1L;
  /**
   * Set by the first setupUI call. On later calls the old components are removed before
   * initComponents adds new ones, so the panel never holds two sets of fields.
   */
  private boolean uiBuilt = false;
  /**
   * Null until setupUI runs. okToContinue and getTitle use it without a guard, so they assume
   * setupUI has already been called.
   */
  private CustomCodePanelProxy proxy;
  protected KeyDecoder helper = new KeyDecoder();

  private JButton       helpButton;
  private JLabel        fileLabel;
  private JLabel        messagePrefixLabel;
  private JLabel        packagePrefixLabel;
  private JLabel        passwordLabel;
  private JLabel        subprotocolPrefixLabel;
  private JPanel        contentPanel;
  private JTextField    filePrefixField;
  private JTextField    messagePrefixField;
  private JTextField    packagePrefixField;
  private JTextField    passwordField;
  private JTextField    subprotocolPrefixField;


  /**
   * Creates new form Panel
   */
  public PanelBrandingLicenseInfo ()
  {
    // Runs before any proxy exists, so the prefill block in initComponents throws on the null
    // proxy and its catch leaves all five fields empty. setupUI later builds the real contents.
    initComponents();
  }


  /**
   * This method rebuilds all the components on the user interface relative to the current settings
   */
  @Override
  public boolean setupUI(CustomCodePanelProxy proxy) {
    // removeAll is needed because initComponents creates new components and a new layout; without
    // it the previous fields would stay attached to the panel as extra children.
    if (uiBuilt) {
      removeAll();
    }
    this.proxy = proxy;
    initComponents();
    uiBuilt = true;
    return (true);
  }


  /**
   * Returns true only when all five fields are non-empty and within their limits, and the panel is
   * not blocked by a missing key. Otherwise it shows one dialog and returns false.
   */
  @Override
  public boolean okToContinue ()
  {
    String res = "";
    String val1 = "";
    String val2 = "";
    String val3 = "";
    String val4 = "";
    String val5 = "";

    // Effective limits, given how these are paired with the fields below: file prefix 2, package
    // prefix 64, subprotocol prefix 32, message prefix 32 and password 128 characters.
    int val1Length = 2;
    int val2Length = 32;
    int val3Length = 64;
    int val4Length = 128;
    int val5Length = 32;

    try
    {
      val1 = filePrefixField.getText();
      val2 = packagePrefixField.getText();
      val3 = subprotocolPrefixField.getText();
      val4 = messagePrefixField.getText();
      val5 = passwordField.getText();
      // Blocks the panel when $SERIALNUMBER$ is empty and $ADD$ is exactly "FALSE", the value
      // getTitle writes. Only if this passes are the field checks reached.
      if (proxy.substitute("$SERIALNUMBER$").equalsIgnoreCase("") && proxy.substitute("$ADD$").equals("FALSE"))
      {
        JOptionPane.showMessageDialog(this, "No IPE Key has been added.", "Error", JOptionPane.ERROR_MESSAGE);
        return (false);
      }
      else
      {
        // error gathers the result of every check, so the dialog reports all empty fields at once.
        // They are reported in the order file, message, package, subprotocol, password, not in
        // screen order.
        boolean error = false;

        // An empty string fails the same way as null, while input made only of spaces counts as
        // filled because nothing is trimmed.
        if ((val1 == null) || val1.equalsIgnoreCase(""))
        {
          res += "Error: File Prefix not specified. \n";
          error = true;
        }

        if ((val4 == null) || val4.equalsIgnoreCase(""))
        {
          res += "Error: Message Prefix not specified. \n";
          error = true;
        }

        if ((val2 == null) || val2.equalsIgnoreCase(""))
        {
          res += "Error: Package Prefix not specified. \n";
          error = true;
        }

        if ((val3 == null) || val3.equalsIgnoreCase(""))
        {
          res += "Error: Subprotocol Prefix not specified. \n";
          error = true;
        }

        if ((val5 == null) || val5.equalsIgnoreCase(""))
        {
          res += "Error: Password not specified. \n";
          error = true;
        }

        // Length checks run only when no field is empty, so an empty field never also gets a
        // length message. Example: file prefix "ABC" has length 3, above the limit of 2, and adds
        // the file prefix line to res.
        if (error == false)
        {
          if (val1.length() > val1Length)
          {
            res += "Error: File prefix cannot exceed " + val1Length + " characters \n";
            error = true;
          }

          // Package prefix is measured against val3Length (64) and subprotocol prefix against
          // val2Length (32). Each message prints the number actually used in its own test.
          if (val2.length() > val3Length)
          {
            res += "Error: Package prefix cannot exceed " + val3Length + " characters \n";
            error = true;
          }

          if (val3.length() > val2Length)
          {
            res += "Error: Subprotocol prefix cannot exceed " + val2Length + " characters \n";
            error = true;
          }

          // Message prefix is limited by val5Length (32) and password by val4Length (128).
          if (val4.length() > val5Length)
          {
            res += "Error: Message prefix cannot exceed " + val5Length + " characters \n";
            error = true;
          }

          if (val5.length() > val4Length)
          {
            res += "Error: Password cannot exceed " + val4Length + " characters \n";
            error = true;
          }
        }

        // Values are written to the installer variables before the error decision, so even
        // rejected input is stored. It reappears when setupUI rebuilds the panel, because
        // initComponents prefills non-empty variables.
        proxy.setVariable("$VENDORFILEPREFIX$", filePrefixField.getText());
        proxy.setVariable("$VENDORPACKAGEPREFIX$", packagePrefixField.getText());
        proxy.setVariable("$VENDORSUBPROTOCOLPREFIX$", subprotocolPrefixField.getText());
        proxy.setVariable("$VENDORMESSAGEPREFIX$", messagePrefixField.getText());
        proxy.setVariable("$VENDORPASSWORD$", passwordField.getText());

        if (error == false)
        {
          return (true);
        }
        else
        {
          // res holds one line per failed check, each ending in a newline, so the dialog shows
          // them as separate lines.
          JOptionPane.showMessageDialog(this, res, "Error", JOptionPane.ERROR_MESSAGE);
          return (false);
        }
      }
    }
    catch (NumberFormatException ne)
    {
      JOptionPane.showMessageDialog(this, "The Key field is empty or contains invalid an invalid character.", "Error",
          JOptionPane.ERROR_MESSAGE);
      return (false);
    }
  }


  /**
   * Has a side effect: each call resets $ADD$ to "FALSE", which re-arms the missing-key check in
   * okToContinue.
   */
  @Override
  public String getTitle ()
  {
    proxy.setVariable("$ADD$", "FALSE");
    return ("Product Registration");
  }


  private final void initComponents ()
  {
    fileLabel = new JLabel();
    filePrefixField = new JTextField();
    packagePrefixLabel = new JLabel();
    packagePrefixField = new JTextField();
    subprotocolPrefixLabel = new JLabel();
    subprotocolPrefixField = new JTextField();
    messagePrefixLabel = new JLabel();
    messagePrefixField = new JTextField();
    passwordLabel = new JLabel();
    passwordField = new JTextField();
    helpButton = new JButton();
    contentPanel = new JPanel();

    // Fixed preferred size for the whole panel. Font style 1, used here and below, is Font.BOLD.
    setPreferredSize(new Dimension(573, 311));
    fileLabel.setFont(new Font("Tahoma", 1, 11));
    fileLabel.setText("Vendor File Prefix:");

    // Each field is prefilled only when its variable substitutes to a non-empty string, so an
    // unset variable leaves the field blank. Any exception, including the one from the null proxy
    // during construction, is swallowed. The fields then keep whatever was set before it.
    try
    {
      String fprefix = proxy.substitute("$VENDORFILEPREFIX$");
      String packprefix = proxy.substitute("$VENDORPACKAGEPREFIX$");
      String subprefix = proxy.substitute("$VENDORSUBPROTOCOLPREFIX$");
      String msgprefix = proxy.substitute("$VENDORMESSAGEPREFIX$");
      String passwordVal = proxy.substitute("$VENDORPASSWORD$");

      if (!fprefix.equals(""))
      {
        filePrefixField.setText(fprefix);
      }

      if (!packprefix.equals(""))
      {
        packagePrefixField.setText(packprefix);
      }

      if (!subprefix.equals(""))
      {
        subprotocolPrefixField.setText(subprefix);
      }

      if (!msgprefix.equals(""))
      {
        messagePrefixField.setText(msgprefix);
      }

      if (!passwordVal.equals(""))
      {
        passwordField.setText(passwordVal);
      }
    }
    catch (Exception e)
    {
    }

    packagePrefixLabel.setFont(new Font("Tahoma", 1, 11));
    packagePrefixLabel.setText("Vendor Package Prefix:");
    packagePrefixField.addActionListener(new ActionListener() {
      public void actionPerformed (ActionEvent evt)
      {
        onPackagePrefixAction(evt);
      }
    });

    subprotocolPrefixLabel.setFont(new Font("Tahoma", 1, 11));
    subprotocolPrefixLabel.setText("Vendor Subprotocol Prefix:");
    messagePrefixLabel.setFont(new Font("Tahoma", 1, 11));
    messagePrefixLabel.setText("Vendor Message Prefix:");
    passwordLabel.setFont(new Font("Tahoma", 1, 11));
    passwordLabel.setText("Vendor Password:");
    helpButton.setFont(new Font("Tahoma", 1, 11));
    helpButton.setText("Help");
    helpButton.addActionListener(new ActionListener() {
      public void actionPerformed (ActionEvent evt)
      {
        onHelpClicked(evt);
      }
    });

    // contentPanel holds no components. Its layout only gives it a flexible size from 0 to 100
    // pixels. It sits 125 pixels to the right of the field column and 86 pixels from the top.
    GroupLayout lcontentPanel = new GroupLayout(contentPanel);
    contentPanel.setLayout(lcontentPanel);
    lcontentPanel.setHorizontalGroup(lcontentPanel.createParallelGroup(GroupLayout.LEADING).add(0, 100, Short.MAX_VALUE));
    lcontentPanel.setVerticalGroup(lcontentPanel.createParallelGroup(GroupLayout.LEADING).add(0, 100, Short.MAX_VALUE));

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    // Horizontal layout: a column of labels, a related gap, then a column of fields, followed by
    // the 125 pixel gap and contentPanel. The Help button is on its own row, offset 168 pixels
    // from the left edge.
    layout.setHorizontalGroup(layout
        .createParallelGroup(GroupLayout.LEADING)
        .add(
            layout
                .createSequentialGroup()
                .addContainerGap()
                .add(
                    layout
                        .createParallelGroup(GroupLayout.LEADING)
                        .add(subprotocolPrefixLabel, GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                        .add(messagePrefixLabel, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                        .add(
                            layout
                                .createSequentialGroup()
                                .add(passwordLabel, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)
                                .add(2, 2, 2))
                        .add(packagePrefixLabel, GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                        .add(
                            layout
                                .createSequentialGroup()
                                .add(fileLabel, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                                .add(8, 8, 8)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(
                    layout
                        .createParallelGroup(GroupLayout.LEADING)
                        .add(
                            layout
                                .createSequentialGroup()
                                .add(1, 1, 1)
                                .add(
                                    layout
                                        .createParallelGroup(GroupLayout.LEADING, false)
                                        .add(subprotocolPrefixField)
                                        .add(messagePrefixField)
                                        .add(passwordField)
                                        .add(2, packagePrefixField,
                                            GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)))
                        .add(
                            layout
                                .createSequentialGroup()
                                .add(filePrefixField, GroupLayout.DEFAULT_SIZE, 182,
                                    Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED, 1,
                                    GroupLayout.PREFERRED_SIZE))).add(125, 125, 125)
                .add(contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .add(
            layout
                .createSequentialGroup().add(168, 168, 168).add(helpButton)
                .addContainerGap(368, Short.MAX_VALUE)));

    // Gives all five fields one common width, taken from the widest of them, so their edges line
    // up.
    layout.linkSize(new Component[] { filePrefixField, messagePrefixField, packagePrefixField, passwordField,
        subprotocolPrefixField }, GroupLayout.HORIZONTAL);
    // Vertical layout: labels and fields are two separate sequences, both starting 43 pixels down.
    // Their gaps match closely: unrelated, 14, 18, 18 for the fields and 13, 14, 18, 18 for the
    // labels. The Help button comes 33 pixels below them.
    layout.setVerticalGroup(layout
        .createParallelGroup(GroupLayout.LEADING)
        .add(
            layout
                .createSequentialGroup()
                .add(
                    layout
                        .createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup().add(86, 86, 86).add(contentPanel,
                            GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(
                            layout
                                .createSequentialGroup()
                                .add(43, 43, 43)
                                .add(
                                    layout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(
                                            layout
                                                .createSequentialGroup()
                                                .add(filePrefixField, GroupLayout.PREFERRED_SIZE,
                                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.UNRELATED)
                                                .add(packagePrefixField, GroupLayout.PREFERRED_SIZE,
                                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .add(14, 14, 14)
                                                .add(subprotocolPrefixField, GroupLayout.PREFERRED_SIZE,
                                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .add(18, 18, 18)
                                                .add(messagePrefixField, GroupLayout.PREFERRED_SIZE,
                                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .add(18, 18, 18)
                                                .add(passwordField, GroupLayout.PREFERRED_SIZE,
                                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .add(
                                            layout
                                                .createSequentialGroup()
                                                .add(fileLabel)
                                                .add(13, 13, 13)
                                                .add(packagePrefixLabel)
                                                .add(14, 14, 14)
                                                .add(subprotocolPrefixLabel)
                                                .add(18, 18, 18)
                                                .add(messagePrefixLabel)
                                                .add(18, 18, 18)
                                                .add(passwordLabel)))))
                .add(33, 33, 33).add(helpButton)
                .addContainerGap(39, Short.MAX_VALUE)));

    // Forces every label and field to one shared height, so each label stays level with its field
    // even though they are in separate sequences.
    layout.linkSize(new Component[] { fileLabel, messagePrefixLabel, packagePrefixLabel, passwordLabel,
        subprotocolPrefixLabel, filePrefixField, messagePrefixField, packagePrefixField, passwordField,
        subprotocolPrefixField }, GroupLayout.VERTICAL);
  }


  private final void onHelpClicked (ActionEvent evt)
  {
    // A new MainFrame is created on each click, and no reference to it is kept here.
    MainFrame mainFrame = new MainFrame();
    mainFrame.showHelp();
  }


  private final void onPackagePrefixAction (ActionEvent evt)
  {
  }

}
