/*
 * Builds an installer panel where the user enters a serial number and IPE keys. Each key is
 * checked when Add is clicked; its returned description is shown in the list, while the raw key
 * string goes into the static ipeKeys list. okToContinue requires a serial number and, while $ADD$
 * is "FALSE", at least one key. It then publishes $SERIALNUMBER$, a space-separated $KEYLIST$, and
 * OEM or bulk flags derived from each key. The $ADD$ flag ties the methods together: onAddClicked
 * sets it to "TRUE" and getTitle resets it to "FALSE". FilteredDocument restricts the serial field
 * to at most 15 digits.
 */
package com.ellefen.install.jdbc;

import com.ellefen.install.InstallUtils;
import com.ellefen.install.jdbc.customcode.LicenseKeyChecker;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.util.LinkedList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * This class is used to create a user interface to accept license information (serial number
 * and IPE Key) from the user. 
 */
public class PanelLicenseInfo extends CustomCodePanel
{
  

    private boolean uiBuilt = false;
    private CustomCodePanelProxy proxy;
    /**
     * Model behind the product list. It lives as long as this panel object, so rebuilding the UI
     * in setupUI keeps the listed descriptions.
     */
    private DefaultListModel keyListModel = new DefaultListModel();
    private InstallUtils licenseHelper = new InstallUtils();
    /**
     * Static, so the added keys are shared by every instance of this panel in the JVM and survive
     * UI rebuilds. Its positions must stay aligned with keyListModel rows, because onDeleteClicked
     * removes the same index from both.
     */
    static LinkedList<String> ipeKeys = new LinkedList<String>();
    protected LicenseKeyChecker keyHelper = new LicenseKeyChecker();
    /**
     * Grows by a comma plus the checkKey result each time that result is non-null, for example
     * ",A" and then ",A,B".
     */
    private String keyListText = "";

    private JButton addButton;
    private JButton deleteButton;
    private JLabel serialLabel;
    private JLabel ipeKeyLabel;
    private JLabel productsLabel;
    private JList productList;
    private JScrollPane productScroll;
    private JTextField serialField;
    private JTextField ipeKeyField;

    /**
     * Returns the description of a new valid key and records the key in ipeKeys; otherwise it
     * shows an error dialog and returns null. The steps run in order: numeric parse, licence check
     * against this machine's CPU count, then the duplicate test. Because of that order, a key that
     * fails the check is never added to ipeKeys.
     */
    public StringBuffer validateKey (String key)
    {
        long keyL = 0;

        try
        {
            // This is only a parse check: the trimmed text must fit in a long. "0042" parses to 42
            // and passes, "000" parses to 0 and is rejected, and "12a" or a 20-digit number throws
            // NumberFormatException and is rejected.
            keyL = Long.parseLong(key.trim());

            if (keyL == 0)
            {
                JOptionPane.showMessageDialog(this, "Key field is empty or contains an invalid character",
                        "Error", JOptionPane.ERROR_MESSAGE);
                return null;
            }
        }
        catch (NumberFormatException ne)
        {
            JOptionPane.showMessageDialog(this, "The Key field is empty or contains an invalid character.", "Error",
                    JOptionPane.ERROR_MESSAGE);
            return null;
        }

        try
        {
            String cpuNum1 = String.valueOf(licenseHelper.getCpuCount());
            // $CPUNUM$ receives this machine's CPU count. The 1002 message below and the
            // NumberFormatException message read it back through substitute.
            proxy.setVariable("$CPUNUM$", licenseHelper.getCpuCount());
         
            // checkKey is called twice when its first result is non-null: once for the test and
            // once for the value that is appended. $CPUCNT$ and $DESC$ are then copied from fields
            // on keyHelper.
            if (keyHelper.checkKey(key, cpuNum1) != null)
            {
                keyListText = keyListText + "," + keyHelper.checkKey(key, cpuNum1);
                proxy.setVariable("$CPUCNT$", keyHelper.cpuCount);
                proxy.setVariable("$DESC$", keyHelper.description);
            }

            // errorCode is read after the checkKey calls, so it reflects the last one. Code 1002
            // gets a message naming the CPU count the key must match; any other positive code gets
            // a generic message.
            if (keyHelper.errorCode > 0)
            {
                if (keyHelper.errorCode == 1002)
                {
                    JOptionPane.showMessageDialog(this, "Invalid Key. You need a " + proxy.substitute("$CPUNUM$")
                            + " CPU key. (Error: " + keyHelper.errorCode + ")", "Error", JOptionPane.ERROR_MESSAGE);
                }
                else
                {
                    JOptionPane.showMessageDialog(this, "Invalid Key. (Error: " + keyHelper.errorCode + ")", "Error",
                            JOptionPane.ERROR_MESSAGE);
                }

                return null;
            }

            // The duplicate test comes last, so only keys that passed the check reach ipeKeys.
            // addUniqueKey adds the key as a side effect when it is new.
            if (addUniqueKey(key) == false)
            {
                JOptionPane.showMessageDialog(this, "Key already exists in the list.", "Error",
                        JOptionPane.ERROR_MESSAGE);
                return null;
            }

            return keyHelper.description;
        }
        catch (NumberFormatException ne)
        {
            JOptionPane.showMessageDialog(this, "Invalid Key. You need " + proxy.substitute("$CPUNUM$") + " CPU Key",
                    "Error", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        catch (Exception e)
        {
            // Any other exception is shown as its toString, and the method falls through to return
            // null.
            JOptionPane.showMessageDialog(this, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
        }

        return null;
    }

    /**
     * This method sets up the panel using the proxy passed in.
     *@param proxy - the custom code panel proxy that holds the variables and other
     *               information necessary for this class to work correctly.
     */
    @Override
    public boolean setupUI(CustomCodePanelProxy proxy)
    {
        // Rebuilding clears the old components but not keyListModel or ipeKeys, so keys already
        // added stay listed.
        if (uiBuilt)
        {
            removeAll();
        }

        this.proxy = proxy;
        initComponents();
        uiBuilt = true;
        return (true);
    }

    /**
     * This method verifies that the key is not already in the list and adds it if it is not.
     *
     *@return A value of TRUE or FALSE depending on if the key is already in the list.
     */
    public boolean addUniqueKey (String key)
    {
        // Comparison is exact string equality through LinkedList.contains, so "123" and " 123"
        // count as different keys.
        if (ipeKeys.contains(key))
        {
            return false;
        }
        else
        {
            ipeKeys.add(key);
            return true;
        }
    }

    @Override
    public boolean okToGoPrevious ()
    {
        // Saves the trimmed serial before going back, so initComponents can refill it when the
        // panel is rebuilt.
        proxy.setVariable("$SERIALNUMBER$", serialField.getText().trim()); //$NON-NLS-1$

        return true;
    }

    /**
     * This method takes the IPE keys that are in the list and parse them to determine the license
     * information for the user's drivers and stores the driver information in installer
     * variables.
     *
     *@return A value of TRUE if all information is correct, FALSE if it is not.
     */
    @Override
    public boolean okToContinue ()
    {
        System.out.println("Inside okToContinue");
        String serialNum = serialField.getText().trim();
        String keyVarVal = "";

        try
        {
            proxy.substitute("$SERIALNUMBER$");

            // An empty serial is refused first. A serial made only of spaces is empty after trim
            // and is refused too.
            if ("".equalsIgnoreCase(serialNum))
            {
                
                JOptionPane.showMessageDialog(this, "No Serial Number has been added.", "Error",
                        JOptionPane.ERROR_MESSAGE);
                return (false);
            }
            else if ((ipeKeys.size() == 0) && proxy.substitute("$ADD$").equals("FALSE"))
            {
                // Reached when no keys are listed and $ADD$ is "FALSE". If Add was clicked since
                // getTitle last ran, $ADD$ is "TRUE" and the panel continues even with an empty
                // key list.
                JOptionPane.showMessageDialog(this, "No IPE Key has been added.", "Error", 
                                              JOptionPane.ERROR_MESSAGE);
                return (false);
            }
            
            proxy.setVariable("$SERIALNUMBER$",serialNum);

            int i;
            
            System.out.println("IPEKEY LIST: "+ipeKeys);

            // Builds the $KEYLIST$ value with a space after each key, for example "111 222 " for
            // keys 111 and 222. ValidateSilentFile splits this variable on whitespace.
            for (i = 0; i < ipeKeys.size(); i++)
            {
                keyVarVal = keyVarVal + ipeKeys.get(i).toString() + " ";
            }

            // Each key is checked again with a CPU count of "0", and only the returned text is
            // inspected. A text starting with "OEM XE" sets both $OEM_INSTALL$ and
            // $OEM_XE_INSTALL$, since it also starts with "OEM". These flags are only ever set to
            // "1" here.
            for (i = 0; i < ipeKeys.size(); i++)
            {
                String varVal1 = keyHelper.checkKey(ipeKeys.get(i).toString(), "0");

                if (varVal1.startsWith("OEM"))
                {
                    proxy.setVariable("$OEM_INSTALL$","1");
                }

                if (varVal1.startsWith("OEM XE"))
                {
                    proxy.setVariable("$OEM_XE_INSTALL$","1");
                }

                if (varVal1.contains("Pack Without Bulk"))
                {
                  proxy.setVariable("$DISABLE_BULK$","1");
                }
            }

            proxy.setVariable("$KEYLIST$", keyVarVal);
            
            return (true);
            
            
        }
        catch (NumberFormatException ne)
        {
            JOptionPane.showMessageDialog(this, "The Key field is empty or contains invalid an invalid character.",
                    "Error", JOptionPane.ERROR_MESSAGE);

            return (false);
        }
    }

    @Override
    public String getTitle ()
    {
        // Each call resets $ADD$ to "FALSE"; okToContinue relies on this for its missing-key
        // check.
        proxy.setVariable("$ADD$", "FALSE");
        return ("Product Registration");
    }


    private final void initComponents ()
    {
        serialLabel = new JLabel();
        serialField = new JTextField();
        ipeKeyLabel = new JLabel();
        ipeKeyField = new JTextField();
        addButton = new JButton();
        deleteButton = new JButton();
        productScroll = new JScrollPane();
        productList = new JList(keyListModel);
        productsLabel = new JLabel();

        serialLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        serialLabel.setText("Serial Number");
        serialField.setToolTipText("Serial Number can contain maximum of 15 digits.");
        // Every insert into the serial field passes through FilteredDocument, which allows digits
        // only and at most 15 characters in total.
        serialField.setDocument(new FilteredDocument(15, "num"));

        try
        {
          String serNum = "";
          // setText also goes through FilteredDocument, so a stored serial longer than 15
          // characters or containing non-digits is not inserted, and the field stays empty.
          String serNumTmp = proxy.substitute("$SERIALNUMBER$");
          
          if (!("".equalsIgnoreCase(serNumTmp)) || serNumTmp != null)
          {
            serNum = serNumTmp;
    
            serialField.setText(serNum);
          }
            
        } catch (Exception e)
        {
          e.printStackTrace();
        }
        
        ipeKeyLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        ipeKeyLabel.setText("IPE Key");
        ipeKeyField.setToolTipText("Enter IPE Key, then click Add Button \n" + " to add the key to the list of licenses");
        addButton.setFont(new java.awt.Font("Tahoma", 1, 11));
        addButton.setText("Add");
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                onAddClicked(evt);
            }
        });

        deleteButton.setFont(new java.awt.Font("Tahoma", 1, 11));
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                onDeleteClicked(evt);
            }
        });

        productList.setFont(new java.awt.Font("Tahoma", 1, 10));
        productScroll.setViewportView(productList);

        productsLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        productsLabel.setText("Products with Valid Licenses");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontal layout: labels and fields in two columns after a 21 pixel margin. The
        // products label shares a row with Add and Delete. The list scroll pane is fixed at 334
        // pixels wide and followed by a 218 pixel gap.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout.createSequentialGroup().add(21, 21, 21).add(
            layout.createParallelGroup(GroupLayout.TRAILING).add(
                GroupLayout.LEADING,
                layout.createSequentialGroup().add(
                    layout.createParallelGroup(GroupLayout.TRAILING, false).add(
                        GroupLayout.LEADING,
                        ipeKeyLabel,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
                        GroupLayout.LEADING,
                        serialLabel,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(35, 35, 35).add(
                    layout.createParallelGroup(GroupLayout.LEADING, false).add(ipeKeyField).add(serialField,
                        GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))).add(
                GroupLayout.LEADING,
                layout.createSequentialGroup().add(productsLabel).addPreferredGap(LayoutStyle.UNRELATED).add(addButton).addPreferredGap(
                    LayoutStyle.UNRELATED).add(deleteButton)).add(productScroll, GroupLayout.PREFERRED_SIZE, 334,
                GroupLayout.PREFERRED_SIZE)).add(218, 218, 218)));

        // Vertical layout: the serial row starts 44 pixels from the top, followed by the key row
        // and then the label and button row. The list is fixed at 94 pixels high.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout.createSequentialGroup().add(44, 44, 44).add(
                layout.createParallelGroup(GroupLayout.TRAILING).add(serialLabel).add(serialField,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(26, 26, 26).add(
                layout.createParallelGroup(GroupLayout.BASELINE).add(ipeKeyLabel).add(ipeKeyField,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(18, 18, 18).add(
                layout.createParallelGroup(GroupLayout.TRAILING).add(layout.createParallelGroup(GroupLayout.BASELINE).add(
                    addButton).add(deleteButton)).add(productsLabel)).addPreferredGap(LayoutStyle.UNRELATED).add(
                productScroll, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE).add(49, 49, 49)));
    }


    private final void onAddClicked (java.awt.event.ActionEvent evt)
    {
        // $ADD$ is set before validation, so it stays "TRUE" even when the key is rejected. The
        // input field is cleared in either case.
        proxy.setVariable("$ADD$", "TRUE");
        StringBuffer newKey = validateKey(ipeKeyField.getText());

        if (newKey != null)
        {
            keyListModel.addElement(newKey);
        }

        ipeKeyField.setText("");
    }


    private final void onDeleteClicked (java.awt.event.ActionEvent evt)
    {
        // getSelectedIndex returns -1 when nothing is selected, so nothing is removed. The same
        // index is removed from ipeKeys to keep the two lists aligned.
        int index = productList.getSelectedIndex();

        if (index >= 0)
        {
            keyListModel.removeElementAt(index);
            ipeKeys.remove(index);
        }
    }


    /**
     * Limits inserted text by total length and an optional filter type. "lower" lowercases input,
     * "num" accepts digits only, "nospecial" accepts letters and digits, and "" accepts anything.
     * Any other type, or input that fails its filter, is dropped with a console message.
     */
    public class FilteredDocument extends PlainDocument
    {
      private static final long serialVersionUID = 1L;
      /**
       * Both constructors replace this -1 with the caller's limit.
       */
      private int maxLength = -1;
        private String filterType = "";

        public FilteredDocument(int maxLength)
        {
            this.maxLength = maxLength;
        }

        public FilteredDocument(int maxLength, String filterType)
        {
            this.maxLength = maxLength;
            this.filterType = filterType;
        }

        /**
         * @see javax.swing.text.Document#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
         */
        @Override
        public void insertString(int offs, java.lang.String str, AttributeSet a) throws BadLocationException
        {
            if (str == null)
                return;

            // Each insert is accepted or dropped whole, never truncated. With 14 digits already in
            // the field, pasting "12" gives 16, which exceeds 15, so nothing is inserted. Pasting
            // "1a" into a "num" field is dropped by the filter.
            if ((getLength() + str.length()) <= maxLength)
            {

                if (filterType.equalsIgnoreCase("lower"))
                {
                    super.insertString(offs, str.toLowerCase(), a);
                    return;
                }
                else if (filterType.equalsIgnoreCase("num") && str.matches("[0-9]*"))
                {
                    super.insertString(offs, str, a);
                    return;
                }
                else if (filterType.equalsIgnoreCase("nospecial") && str.matches("[0-9a-zA-Z]*"))
                {
                    super.insertString(offs, str, a);
                }
                else if (filterType.equalsIgnoreCase(""))
                {
                  super.insertString(offs, str, a);
                }
                else{
                  
                System.out.println("Check the Validations for the field.");}

            }
            else
                System.out.println("You cannot enter more than " + maxLength + " characters");

        }

        /**
         * @see javax.swing.text.PlainDocument#insertUpdate(javax.swing.text.AbstractDocument.DefaultDocumentEvent,
         *      javax.swing.text.AttributeSet)
         */
        @Override
        public void insertUpdate(DefaultDocumentEvent evnt, AttributeSet attr)
        {
            super.insertUpdate(evnt, attr);
        }

    }
}
