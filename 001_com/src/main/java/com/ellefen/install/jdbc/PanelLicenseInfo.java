/*
 * Swing installer panel that takes a numeric serial number and a list of license keys, validates
 * each key as it is added and publishes the results as installer variables. onAddClicked passes
 * the typed key to validateKey, which parses it and decodes it through a KeyDecoder against the
 * CPU count. validateKey then records the key in the static ipeKeys list through addIfAbsent and
 * returns the decoded log shown in the list. onDeleteClicked removes the same position from both
 * the visible list and ipeKeys. okToContinue checks the serial number and key list, then sets the
 * serial number, key list and install-type variables, while the nested FilteredDocument limits
 * what the serial number field accepts.
 */
package com.ellefen.install.jdbc;

import com.ellefen.install.InstallUtils;
import com.ellefen.install.jdbc.customcode.KeyDecoder;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.jdesktop.layout.GroupLayout;

/*  The class containing the CustomCodePanel for LicenseInfo.
    Taking input from user for licensing information.
*/

public class PanelLicenseInfo extends CustomCodePanel {

  private boolean setupDone = false;
  private CustomCodePanelProxy proxy;
  /**
   * Holds the decoded logs shown in the list. setupUI does not recreate it, so entries survive a
   * rebuild and stay index-aligned with ipeKeys.
   */
  private DefaultListModel keyListModel = new DefaultListModel();
  private InstallUtils productInfo = new InstallUtils();
  /**
   * This list is static, so the raw keys are shared by every instance of this panel and outlive
   * any one of them. Position i must match entry i of keyListModel for delete to remove the right
   * key.
   */
  static LinkedList<String> ipeKeys = new LinkedList<String>();
  protected KeyDecoder keyValidator = new KeyDecoder();
  /**
   * Each successful decode result is appended here after a leading comma.
   */
  private String keyHistory = "";

  public PanelLicenseInfo() {

  }

  /*
     The below method decodes the key which takes the IPE key as the parameter.
  */
  public StringBuffer validateKey(String ipeKey) {


    /* check if new key's empty */
    try {
      // Rejects input that is not a whole number and input equal to zero. "0000" parses to 0 and
      // is refused, while "12a" or a value beyond the long range throws NumberFormatException and
      // is refused too; both paths return null, so nothing is added.
      if (Long.parseLong(ipeKey.trim()) == 0) {
        JOptionPane.showMessageDialog(this,
                                      "Key field is empty or contains an invalid character",
                                      "Error", JOptionPane.ERROR_MESSAGE);

        return null;

      }
    } 
      catch (NumberFormatException nfe) {
        JOptionPane.showMessageDialog(this,
                                      "The Key field is empty or contains an invalid character.",
                                      "Error", JOptionPane.ERROR_MESSAGE);
        return null;
      }
    

    try {
      // The CPU count is passed to the decoder as a string and also published as $CPUNUM$ for the
      // error text below.
      String cpuNumberStr = String.valueOf(productInfo.getCpuCount());
      proxy.setVariable("$CPUNUM$", productInfo.getCpuCount());


      // On success decodeKey runs twice, once to test and once to append. The decoder's cpuLimit
      // and log fields are read afterwards, so they reflect the latest decode.
      if (keyValidator.decodeKey(ipeKey, cpuNumberStr) != null) {

        keyHistory +=  "," + keyValidator.decodeKey(ipeKey, cpuNumberStr);
        proxy.setVariable("$CPUCNT$", keyValidator.cpuLimit);
        proxy.setVariable("$DESC$",  keyValidator.log);
      }

      // A positive errorCode on the decoder rejects the key. Code 1002 gets a message naming the
      // CPU count from $CPUNUM$, and any other code gets a generic message.
      if (keyValidator.errorCode > 0) {

        if (keyValidator.errorCode == 1002) {
          JOptionPane.showMessageDialog(this,
                                        "Invalid Key. You need a " +
                                        proxy.substitute("$CPUNUM$") +
                                        " CPU key. (Error: " +
                                        keyValidator.errorCode + ")", "Error",
                                        JOptionPane.ERROR_MESSAGE);
        } else {
          JOptionPane.showMessageDialog(this,
                                        "Invalid Key. (Error: " + keyValidator.errorCode +
                                        ")", "Error",
                                        JOptionPane.ERROR_MESSAGE);

        }
        return null;
      }

      else {
        // A key that passed decoding is still rejected if ipeKeys already holds the same string.
        // Only a newly added key returns the log for display.
        if (!addIfAbsent(ipeKey)) {
          JOptionPane.showMessageDialog(this, "Key already exists in the list.",
                                        "Error", JOptionPane.ERROR_MESSAGE);

          return null;
        }
        return keyValidator.log;
      }
    }

    catch (NumberFormatException e) {
      JOptionPane.showMessageDialog(this,
                                    "Invalid Key. You need " +
                                    proxy.substitute("$CPUNUM$") + " CPU Key",
                                    "Error", JOptionPane.ERROR_MESSAGE);

      return null;

    } catch (Exception e) {
      // Any other failure is shown with its toString text, and the key is not added.
      JOptionPane.showMessageDialog(this, e.toString(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
      return null;
    }

  }
  
  /*
       Called when the panel is set up by the installer; builds the components and returns true.
  */

  public boolean setupUI(CustomCodePanelProxy arg0) {
    // Repeat calls remove the old components first. ipeKeys and keyListModel are kept, so the list
    // shows the same entries after a rebuild.
    if (setupDone) {
      removeAll(); // Cleanup
    }

    proxy = arg0;
    initComponents();
    setupDone = true;
    return true;

  }

  /* adds the key unless it is already in ipeKeys */

  public boolean addIfAbsent(String ipeKey) {
    // Matching uses String equality on the key as typed, so keys that differ only by surrounding
    // spaces count as distinct.
    if (ipeKeys.contains(ipeKey)) {
      return false;
    } else {
      ipeKeys.add(ipeKey);
      return true;
    }

  }

  public boolean okToGoPrevious() {
    
    // Saves the trimmed serial number so initComponents can restore it if the user comes back to
    // this panel.
    proxy.setVariable("$SERIALNUMBER$", serialNumberField.getText().trim());

    return true;
  }
  
  /*
     Called when the installer attempts to move to the next panel; returns true if ok to continue.
     Sets the SERIALNUMBER and KEYLIST variables.
  */

  public boolean okToContinue() {

    System.out.println("Inside okToContinue");



    String serialNumber = serialNumberField.getText().trim();
    String varKeyList = "";

    try {
    	
    	
      String serialNumberVar = proxy.substitute("$SERIALNUMBER$");
    
      
      // An empty trimmed serial number stops the step before any variable is written.
      if("".equalsIgnoreCase(serialNumber))
      {
    	  JOptionPane.showMessageDialog(this,
                  "No Serial Number has been added.",
                  "Error", JOptionPane.ERROR_MESSAGE);
    	  
    	  return false;
      }

      
      // With no keys in the list, the step is blocked only while $ADD$ is FALSE; getTitle sets it
      // to FALSE and onAddClicked sets it to TRUE.
      if (ipeKeys.size() == 0 &&
          proxy.substitute("$ADD$").equals("FALSE") ) {
        JOptionPane.showMessageDialog(this, "No IPE Key has been added.",
                                      "Error", JOptionPane.ERROR_MESSAGE);
        return false;
      }

        

      proxy.setVariable("$SERIALNUMBER$", serialNumber);

      System.out.println("IPEKEY LIST: " + ipeKeys);
      // Builds a space-separated list with a trailing space; for example, keys 111 and 222 give
      // "111 222 ".
      for (int i = 0; i < ipeKeys.size(); i++) {
        varKeyList += ipeKeys.get(i).toString() + " ";
      }

        
      for(int i=0;i<ipeKeys.size();i++){
        // Each key is decoded again with "0" as the CPU string only to read the prefix of its log.
        // A log starting with "OEM XE" also starts with "OEM", so it sets both OEM variables.
        String  decodedLog = keyValidator.decodeKey(ipeKeys.get(i).toString(),"0");
        
        if(decodedLog.startsWith("OEM"))
        	proxy.setVariable("$OEM_INSTALL$","1");
        if(decodedLog.startsWith("OEM XE"))
        	proxy.setVariable("$OEM_XE_INSTALL$","1");
        if(decodedLog.contains("Pack Without Bulk"))
        	proxy.setVariable("$DISABLE_BULK$","1");
      
        
      }
      

      proxy.setVariable("$KEYLIST$", varKeyList) ;
     

      return true;
      
    } catch (NumberFormatException ex) {
      JOptionPane.showMessageDialog(this,
                                    "The Key field is empty or contains invalid an invalid character.",
                                    "Error", JOptionPane.ERROR_MESSAGE);
      return false;

    }

  }
  
  /*
         Returns the title of the panel when it is invoked.
    */
  public String getTitle() {
    // Reading the title resets $ADD$ to FALSE, which is the state okToContinue checks when the key
    // list is empty.
    proxy.setVariable("$ADD$", "FALSE");
    return "Product Registration";

  }

  /*
        The below statements set the values of the License Info Panel with the respective data.
    */
  
  private final void initComponents(){
    serialNumberLabel = new JLabel();
    serialNumberField = new JTextField();
    ipeKeyLabel = new JLabel();
    ipeKeyField = new JTextField();
    addButton = new JButton();
    deleteButton = new JButton();
    listScroll = new JScrollPane();
    licenseList = new JList(keyListModel);
    licensesLabel = new JLabel();

    serialNumberLabel.setFont(new Font("Tahoma", 1, 11));
    serialNumberLabel.setText("Serial Number");

    serialNumberField.setToolTipText("Serial Number can contain maximum of 15 digits.");
    // Limits the serial number to 15 characters, all digits, matching the tooltip.
    serialNumberField.setDocument(new FilteredDocument(15, "num"));

    try {
      String serialNumberDefaultVal = "";

      // Restores the serial number saved by okToGoPrevious or okToContinue when the panel is
      // rebuilt. On an exception the stack trace is printed and the field stays empty.
      String serialNumber = proxy.substitute("$SERIALNUMBER$");
      if (!"".equalsIgnoreCase(serialNumber) || serialNumber != null)
        serialNumberField.setText(serialNumber);
    }

    catch (Exception e) {
      e.printStackTrace();
      // if any exception, we don't show anything to the user
    }

    ipeKeyLabel.setFont(new Font("Tahoma", 1, 11));
    ipeKeyLabel.setText("IPE Key");
    ipeKeyField.setToolTipText("Enter IPE Key, then click Add Button \n to add the key to the list of licenses");

    addButton.setFont(new Font("Tahoma", 1, 11));
    addButton.setText("Add");
    addButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onAddClicked(evt);
      }
    });

    deleteButton.setFont(new Font("Tahoma", 1, 11));
    deleteButton.setText("Delete");
    deleteButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onDeleteClicked(evt);
      }


    });

    licenseList.setFont(new Font("Tahoma", 1, 10));
    listScroll.setViewportView(licenseList);

    licensesLabel.setFont(new Font("Tahoma", 1, 11));
    licensesLabel.setText("Products with Valid Licenses");

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().add(21, 21, 21).add(layout.createParallelGroup(2).add(1, layout.createSequentialGroup().add(layout.createParallelGroup(2, false).add(1, ipeKeyLabel, -1, -1, 32767).add(1, serialNumberLabel, -1, -1, 32767)).add(35, 35, 35).add(layout.createParallelGroup(1, false).add(ipeKeyField).add(serialNumberField, -1, 140, 32767))).add(1, layout.createSequentialGroup().add(licensesLabel).addPreferredGap(1).add(addButton).addPreferredGap(1).add(deleteButton)).add(listScroll, -2, 334, -2)).add(218, 218, 218)));
    
    layout.setVerticalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().add(44, 44, 44).add(layout.createParallelGroup(2).add(serialNumberLabel).add(serialNumberField, -2, -1, -2)).add(26, 26, 26).add(layout.createParallelGroup(3).add(ipeKeyLabel).add(ipeKeyField, -2, -1, -2)).add(18, 18, 18).add(layout.createParallelGroup(2).add(layout.createParallelGroup(3).add(addButton).add(deleteButton)).add(licensesLabel)).addPreferredGap(1).add(listScroll, -2, 94, -2).add(49, 49, 49)));
    
  }

  /*
      The Event handler for Add key button. On Clicking it validates the key.
  */

  private final void onAddClicked(ActionEvent evt) {
    // $ADD$ is set before validation, so the flag is TRUE even when the key is then rejected.
    proxy.setVariable("$ADD$", "TRUE");
    
    // Only an accepted key adds its decoded log to the visible list, and the input field is
    // cleared in every case.
    StringBuffer log = validateKey(ipeKeyField.getText());
    if (log != null)
      keyListModel.addElement(log);
    ipeKeyField.setText("");

  }

  /*
       The Event handler for Delete Key button. On Clicking it deletes the already added the key from the list.
    */
  private final void onDeleteClicked(ActionEvent evt) {


    // The same index is removed from both lists, which relies on each accepted key having been
    // added to ipeKeys and keyListModel in the same order. With no selection the index is -1 and
    // nothing happens.
    int index = licenseList.getSelectedIndex();
    if (index >= 0) {
      keyListModel.removeElementAt(index);
      ipeKeys.remove(index);
    }
  }
/*
     Defining a class which will be later used for applying the filter for serial number field.
*/
  public class FilteredDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;
	private int maxLength;
    /**
     * An empty input type accepts any text up to maxLength.
     */
    private String inputType = "";

    
     /* Constructor that takes max length of the field as a parameter */
     
    public FilteredDocument(int maxLength) {
      this.maxLength = maxLength;
    }

    /* Constructor that takes max length and input type of the field as parameters */

    public FilteredDocument(int maxLength, String inputType) {
      this.maxLength = maxLength;
      this.inputType = inputType;
    }

    @Override
    public void insertString(int offset, String string, AttributeSet attributes) throws BadLocationException {
      if (string == null)
        return;
      // A string that would pass maxLength is refused whole rather than cut. With 14 characters
      // present and a limit of 15, pasting "12" is dropped entirely, and a string failing its type
      // pattern, such as "12a" for num, is also dropped whole.
      if ((getLength() + string.length()) <= maxLength) {
        // lower converts the text to lowercase, num allows digits only, nospecial allows ASCII
        // letters and digits, and an empty type allows anything. Any other type accepts nothing.
        if (inputType.equalsIgnoreCase("lower"))
          super.insertString(offset, string.toLowerCase(), attributes);
        else if (inputType.equalsIgnoreCase("num") && string.matches("[0-9]*"))
          super.insertString(offset, string, attributes);
        else if (inputType.equalsIgnoreCase("nospecial") &&
                 string.matches("[0-9a-zA-Z]*"))
          super.insertString(offset, string, attributes);
        else if (inputType.equalsIgnoreCase(""))
          super.insertString(offset, string, attributes);

        else

          System.out.println("Check the Validations for the field.");
      } else
        System.out.println("You cannot enter more than " + maxLength +
                           " characters");
    }

    @Override
    public void insertUpdate(AbstractDocument.DefaultDocumentEvent changes, AttributeSet attributes) {
      super.insertUpdate(changes, attributes);

    }


  }


  /**
   * These component fields are created in initComponents and replaced on each setupUI rebuild.
   */
  private JButton addButton;
  private JButton deleteButton;
  private JLabel serialNumberLabel;
  private JLabel ipeKeyLabel;
  private JLabel licensesLabel;
  private JList licenseList;
  private JScrollPane listScroll;
  private JTextField serialNumberField;
  private JTextField ipeKeyField;


}
