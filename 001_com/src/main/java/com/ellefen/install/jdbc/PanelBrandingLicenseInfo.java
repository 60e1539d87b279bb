/*
 * Swing installer panel that collects five vendor branding values, prefills them from installer
 * variables and checks them before the installer may move on. setupUI stores the proxy and
 * rebuilds the components through initComponents, which reads the saved variables back into the
 * fields. okToContinue validates the fields, writes them back to the same variables and decides
 * whether to proceed. getTitle resets the shared $ADD$ flag, which okToContinue reads together
 * with $SERIALNUMBER$ to require that a key was supplied. The Help button opens help through a
 * MainFrame.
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

/*  The class containing the CustomCodePanel for vendor branding information.
    Taking input from user for the vendor prefixes and password.
*/

public class PanelBrandingLicenseInfo extends CustomCodePanel {

  /**
   * Set only by setupUI and null until then, which affects the first initComponents call from the
   * constructor.
   */
  private CustomCodePanelProxy proxy;

  // true once setupUI has built the components
  private boolean setupDone = false;
  protected KeyDecoder helper = new KeyDecoder();
  private static final long serialVersionUID = 1L;

  public PanelBrandingLicenseInfo() {
    // The proxy is still null here, so the variable lookups inside initComponents throw and are
    // swallowed. Every field stays empty until setupUI rebuilds the panel.
    initComponents();
  }

  public boolean setupUI(CustomCodePanelProxy arg0) {
    // On a repeat call the old components are removed before initComponents creates new ones, so
    // the panel never holds two sets.
    if (setupDone) {
      removeAll(); // Cleanup
    }

    proxy = arg0;

    initComponents();
    setupDone = true;
    return true;
  }

  public boolean okToContinue() {

    String details = "";
    // Each field has an upper length bound, and a value exactly at the limit is accepted. For
    // example, a two-character file prefix passes while a three-character one fails.
    final int FILEPREFIXLIMIT=2;
    final int PACKAGEPREFIXLIMIT=64;
    final int SUBPROTOPREFIXLIMIT=32;
    final int MESSAGEPREFIXLIMIT=32;
    final int PASSWORDLIMIT=128;

    try {

     

      String vendorFilePrefix = filePrefixField.getText();
      String vendorPackagePrefix = packagePrefixField.getText();
      String vendorSubprotocolPrefix = subprotocolPrefixField.getText();
      String vendorMessagePrefix = messagePrefixField.getText();
      String vendorPassword = passwordField.getText();

      // Blocks the step when no serial number is stored and $ADD$ is FALSE. getTitle sets $ADD$ to
      // FALSE, and the Add button in PanelLicenseInfo sets it to TRUE.
      if (proxy.substitute("$SERIALNUMBER$").equalsIgnoreCase("")
          && proxy.substitute("$ADD$").equals("FALSE")) {
        JOptionPane.showMessageDialog(this, "No IPE Key has been added.",
            "Error", JOptionPane.ERROR_MESSAGE);
        return false;
      }

      // flag becomes true on any failed check. All messages are collected in details so the user
      // sees every problem in one dialog.
      boolean flag = false;

      // check condition for blank prefixes
      if (vendorFilePrefix == null || vendorFilePrefix.equalsIgnoreCase("")) {
        details += ("Error: File Prefix not specified. \n");
        flag = true;

      }

      if (vendorMessagePrefix == null || vendorMessagePrefix.equalsIgnoreCase("")) {
        details += ("Error: Message Prefix not specified. \n");
        flag = true;

      }

      if (vendorPackagePrefix == null || vendorPackagePrefix.equalsIgnoreCase("")) {
        details += ("Error: Package Prefix not specified. \n");
        flag = true;

      }

      if (vendorSubprotocolPrefix == null ||
          vendorSubprotocolPrefix.equalsIgnoreCase("")) {
        details += ("Error: Subprotocol Prefix not specified. \n");
        flag = true;

      }

      if (vendorPassword == null || vendorPassword.equalsIgnoreCase("")) {
        details += ("Error: Password not specified. \n");
        flag = true;
      }

      // Length checks run only when no field is blank, so a pass with a blank field reports only
      // the missing-value errors.
      if (flag == false) {

        // check condition for prefixes exceeding limits
        if (vendorFilePrefix.length()>FILEPREFIXLIMIT ) {
          details += ("Error: File prefix cannot exceed " + FILEPREFIXLIMIT + " characters \n");
          flag = true;
        }

        if (vendorPackagePrefix.length()>PACKAGEPREFIXLIMIT) {
          details += ("Error: File prefix cannot exceed " + PACKAGEPREFIXLIMIT + " characters \n");
          flag = true;
        }
        if (vendorSubprotocolPrefix.length()>SUBPROTOPREFIXLIMIT) {
          details += ("Error: File prefix cannot exceed " + SUBPROTOPREFIXLIMIT + " characters \n");
          flag = true;

        }
        if (vendorMessagePrefix.length()>MESSAGEPREFIXLIMIT) {
          details += ("Error: File prefix cannot exceed " + MESSAGEPREFIXLIMIT + " characters \n");
          flag = true;
        }
        if (vendorPassword.length()>PASSWORDLIMIT) {
          details += ("Error: File prefix cannot exceed " + PASSWORDLIMIT + " characters \n");
          flag = true;
        }

      }
      // The fields are written to installer variables before the outcome is known. Rejected values
      // are therefore saved too, and they reappear in the fields when initComponents runs again.
      proxy.setVariable("$VENDORFILEPREFIX$", filePrefixField.getText());
      proxy.setVariable("$VENDORPACKAGEPREFIX$", packagePrefixField.getText());
      proxy.setVariable("$VENDORSUBPROTOCOLPREFIX$",
                        subprotocolPrefixField.getText());
      proxy.setVariable("$VENDORMESSAGEPREFIX$", messagePrefixField.getText());
      proxy.setVariable("$VENDORPASSWORD$", passwordField.getText());

      // Returning false keeps the installer on this panel after the dialog lists the collected
      // errors.
      if (flag == false)
        return true;

      else {

        JOptionPane.showMessageDialog(this, details, "Error",
                                      JOptionPane.ERROR_MESSAGE);

        return false;
      }


    }

    catch (NumberFormatException ex) {
      JOptionPane.showMessageDialog(this,
                                    "The Key field is empty or contains invalid an invalid character.",
                                    "Error", JOptionPane.ERROR_MESSAGE);
      return false;

    }

  }


  public String getTitle() {

    // Reading the title resets $ADD$ to FALSE, so the key check in okToContinue starts from the
    // not-added state each time the installer asks for the title.
    proxy.setVariable("$ADD$", "FALSE");
    return "Product Registration";
  }

  /*
       The below statements set the values of the Branding Info Panel with the respective data.
  */
  
  private final void initComponents(){
    filePrefixLabel = new JLabel();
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
    spacerPanel = new JPanel();
    
    setPreferredSize(new Dimension(573, 311));
    
    filePrefixLabel.setFont(new Font("Tahoma", 1, 11));
    filePrefixLabel.setText("Vendor File Prefix:");

    // Each field is prefilled only from a non-empty installer variable, so values saved by an
    // earlier okToContinue reappear when setupUI rebuilds the panel. Any exception, such as the
    // null proxy during construction, leaves the remaining fields blank.
    try {

      String vendorFilePrefix = proxy.substitute("$VENDORFILEPREFIX$");
      String vendorPackagePrefix = proxy.substitute("$VENDORPACKAGEPREFIX$");
      String vendorSubprotocolPrefix =
        proxy.substitute("$VENDORSUBPROTOCOLPREFIX$");
      String vendorMessagePrefix = proxy.substitute("$VENDORMESSAGEPREFIX$");
      String vendorPassword = proxy.substitute("$VENDORPASSWORD$");


      if (!vendorFilePrefix.equals(""))
        filePrefixField.setText(vendorFilePrefix);

      if (!vendorPackagePrefix.equals(""))
        packagePrefixField.setText(vendorPackagePrefix);

      if (!vendorSubprotocolPrefix.equals(""))
        subprotocolPrefixField.setText(vendorSubprotocolPrefix);

      if (!vendorMessagePrefix.equals(""))
        messagePrefixField.setText(vendorMessagePrefix);

      if (!vendorPassword.equals(""))
        passwordField.setText(vendorPassword);

    }

    catch (Exception ex) {
      // if any exception, we don't show anything to the user
    }


    packagePrefixLabel.setFont(new Font("Tahoma", 1, 11));
    packagePrefixLabel.setText("Vendor Package Prefix:");
    packagePrefixField.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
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

      public void actionPerformed(ActionEvent evt) {
        onHelpClicked(evt);
      }
    });

    // The spacer panel has no content. It has a preferred size of 100 in each direction and can
    // stretch up to 32767.
    GroupLayout spacerPanelLayout = new GroupLayout(spacerPanel);
    spacerPanel.setLayout(spacerPanelLayout);
    
    spacerPanelLayout.setHorizontalGroup(spacerPanelLayout.createParallelGroup(1).add(0, 100, 32767));
    spacerPanelLayout.setVerticalGroup(spacerPanelLayout.createParallelGroup(1).add(0, 100, 32767));
    
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

    // The labels form one column and the text fields a second, with the spacer panel to their
    // right and the Help button on its own row. -1 and -2 are the layout library's default and
    // preferred size markers, and 32767 lets a component stretch.
    layout.setHorizontalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(1).add(subprotocolPrefixLabel, -1, 168, 32767).add(messagePrefixLabel, -2, 163, -2).add(layout.createSequentialGroup().add(passwordLabel, -2, 166, -2).add(2, 2, 2)).add(packagePrefixLabel, -1, 168, 32767).add(layout.createSequentialGroup().add(filePrefixLabel, -2, 160, -2).add(8, 8, 8))).addPreferredGap(0).add(layout.createParallelGroup(1).add(layout.createSequentialGroup().add(1, 1, 1).add(layout.createParallelGroup(1, false).add(subprotocolPrefixField).add(messagePrefixField).add(passwordField).add(2, packagePrefixField, -2, 174, -2))).add(layout.createSequentialGroup().add(filePrefixField, -1, 182, 32767).addPreferredGap(0, 1, -2))).add(125, 125, 125).add(spacerPanel, -2, -1, -2)).add(layout.createSequentialGroup().add(168, 168, 168).add(helpButton).addContainerGap(368, 32767)));
    
    // Gives the five text fields one common width.
    layout.linkSize(new Component[] {filePrefixField, messagePrefixField, packagePrefixField, passwordField, subprotocolPrefixField}, 1);

    layout.setVerticalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().add(layout.createParallelGroup(1).add(layout.createSequentialGroup().add(86, 86, 86).add(spacerPanel, -2, -1, -2)).add(layout.createSequentialGroup().add(43, 43, 43).add(layout.createParallelGroup(1).add(layout.createSequentialGroup().add(filePrefixField, -2, -1, -2).addPreferredGap(1).add(packagePrefixField, -2, -1, -2).add(14, 14, 14).add(subprotocolPrefixField, -2, -1, -2).add(18, 18, 18).add(messagePrefixField, -2, -1, -2).add(18, 18, 18).add(passwordField, -2, -1, -2)).add(layout.createSequentialGroup().add(filePrefixLabel).add(13, 13, 13).add(packagePrefixLabel).add(14, 14, 14).add(subprotocolPrefixLabel).add(18, 18, 18).add(messagePrefixLabel).add(18, 18, 18).add(passwordLabel))))).add(33, 33, 33).add(helpButton).addContainerGap(39, 32767)));
    
    // Gives every label and field one common height so each label lines up with its field.
    layout.linkSize(new Component[] {filePrefixLabel, messagePrefixLabel, packagePrefixLabel, passwordLabel, subprotocolPrefixLabel, filePrefixField, messagePrefixField, packagePrefixField, passwordField, subprotocolPrefixField}, 2);
  }

  /*
       The Event handler for Help Button, to display the help information.
   */

  private final void onHelpClicked(ActionEvent evt) {

    // A new MainFrame is created on each click and asked to show help.
    MainFrame m = new MainFrame();
    m.showHelp();

  }

  private final void onPackagePrefixAction(ActionEvent evt) {
  }

  /**
   * These component fields are assigned in initComponents and replaced on each rebuild.
   */
  private JButton helpButton;
  private JLabel filePrefixLabel;
  private JLabel messagePrefixLabel;
  private JLabel packagePrefixLabel;
  private JLabel passwordLabel;
  private JLabel subprotocolPrefixLabel;
  private JPanel spacerPanel;
  private JTextField filePrefixField;
  private JTextField messagePrefixField;
  private JTextField packagePrefixField;
  private JTextField passwordField;
  private JTextField subprotocolPrefixField;
}
