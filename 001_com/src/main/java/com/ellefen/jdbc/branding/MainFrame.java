/*
 * Builds the branding tool's Swing window and turns its inputs into a command-line argument array
 * that is handed to BrandingTool. Brand reads the fields on the event thread and disables itself.
 * It then runs BrandingTool inside a BackgroundTask with System.out redirected into a buffer. When
 * the task finishes, the captured text fills the message area and Brand is enabled again. Browse
 * fills the driver directory field, and Help opens a new HelpFrame.
 */
package com.ellefen.jdbc.branding;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import unnamed.BackgroundTask;

/**
 * The branding tool's window: the command line's inputs, Brand to run the
 * command line with them (off the event thread) and Help.
 */
public class MainFrame extends JFrame {
    private static String footprint="$Revision: #1 $";

    public JTextField filePrefixField = new JTextField();
    public JTextField packagePrefixField = new JTextField();
    public JTextField subprotocolPrefixField = new JTextField();
    public JTextField messagePrefixField = new JTextField();
    public JPasswordField passwordField = new JPasswordField();
    public JTextField driverDirField = new JTextField();
    /**
     * Prefilled, so -bk test is passed unless the user clears the field.
     */
    public JTextField brandingKeyField = new JTextField("test");
    public JCheckBox unbrandBox = new JCheckBox("Unbrand (-ib 0)");
    public JCheckBox keepAliveBox = new JCheckBox("Enable keep-alive SQL");
    public JCheckBox openBox = new JCheckBox("Open driver");
    public JCheckBox installBox = new JCheckBox("Install branding");
    public JButton browseButton = new JButton("Browse...");
    public JButton brandButton = new JButton("Brand");
    public JButton helpButton = new JButton("Help");
    public JTextArea messageArea = new JTextArea(10, 50);

    //Construct the frame
    public MainFrame() {
        setIconImage(Toolkit.getDefaultToolkit().createImage(MainFrame.class.getResource("icon.gif")));
        setTitle("Connect for JDBC Branding Tool");
        // Closing the window ends the whole JVM, including a branding run still in progress.
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        // Zero rows lets the grid grow as needed with two columns, so each addInput call fills one
        // row; the four checkboxes added after them fill two rows, two per row.
        JPanel inputs = new JPanel(new GridLayout(0, 2, 4, 4));
        addInput(inputs, "File prefix (at most 2 characters):", filePrefixField);
        addInput(inputs, "Package prefix (at most 64 characters):", packagePrefixField);
        addInput(inputs, "Subprotocol prefix (at most 32 characters):", subprotocolPrefixField);
        addInput(inputs, "Message prefix (at most 32 characters):", messagePrefixField);
        addInput(inputs, "Password (at most 128 characters):", passwordField);
        // Puts the driver directory field and its Browse button into a single grid cell, so the
        // label and input pairing stays aligned.
        JPanel dirPanel = new JPanel(new BorderLayout());
        dirPanel.add("Center", driverDirField);
        dirPanel.add("East", browseButton);
        addInput(inputs, "Driver directory:", dirPanel);
        addInput(inputs, "Branding key:", brandingKeyField);
        inputs.add(unbrandBox);
        inputs.add(keepAliveBox);
        inputs.add(openBox);
        inputs.add(installBox);

        JPanel buttons = new JPanel();
        buttons.add(brandButton);
        buttons.add(helpButton);
        messageArea.setEditable(false);

        getContentPane().setLayout(new BorderLayout(4, 4));
        getContentPane().add("North", inputs);
        getContentPane().add("Center", new JScrollPane(messageArea));
        getContentPane().add("South", buttons);
        setSize(620, 520);

        browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Starts the chooser at whatever path the field currently holds.
                JFileChooser chooser = new JFileChooser(driverDirField.getText());
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                if (chooser.showOpenDialog(MainFrame.this) == JFileChooser.APPROVE_OPTION) {
                    driverDirField.setText(chooser.getSelectedFile().getPath());
                }
            }
        });
        brandButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                brand();
            }
        });
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showHelp();
            }
        });
    }

    /**
     * Label first, then input: GridLayout fills left to right, so swapping these would put inputs
     * in the label column.
     */
    private void addInput(JPanel panel, String label, Component input) {
        panel.add(new JLabel(label));
        panel.add(input);
    }

    // The command line for the inputs; an empty input is left out, so the command line reports it
    private String[] getArguments() {
        // For example, with only the file prefix set to xy and the default key, the result is -fp
        // xy -bk test.
        List<String> args = new ArrayList<String>();
        addArgument(args, "-fp", filePrefixField.getText());
        addArgument(args, "-pp", packagePrefixField.getText());
        addArgument(args, "-sp", subprotocolPrefixField.getText());
        addArgument(args, "-mp", messagePrefixField.getText());
        // The password is turned into a String here because the argument list holds only strings.
        addArgument(args, "-p", new String(passwordField.getPassword()));
        addArgument(args, "-d", driverDirField.getText());
        addArgument(args, "-bk", brandingKeyField.getText());
        if (unbrandBox.isSelected()) {
            addArgument(args, "-ib", "0");
        }
        if (keepAliveBox.isSelected()) {
            args.add("-enableKeepAliveSQL");
        }
        if (openBox.isSelected()) {
            args.add("-open");
        }
        if (installBox.isSelected()) {
            args.add("-install");
        }
        return args.toArray(new String[args.size()]);
    }

    private void addArgument(List<String> args, String option, String value) {
        // Only a zero-length value is dropped; a value made of spaces is still passed on.
        if (value.length() > 0) {
            args.add(option);
            args.add(value);
        }
    }

    // Runs the command line with the inputs off the event thread and shows what it printed
    public void brand() {
        // The fields are read here, before the task starts, so the background code works on this
        // array and never touches the Swing components.
        final String[] args = getArguments();
        // Keeps a second run from starting while System.out is redirected; onFinished enables the
        // button again.
        brandButton.setEnabled(false);
        messageArea.setText("");
        BackgroundTask task = new BackgroundTask() {
            public Object computeResult() {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                PrintStream console = System.out;
                // System.setOut is process-wide, so anything any thread prints during the run
                // lands in this buffer; the finally block restores the console even when
                // BrandingTool throws.
                System.setOut(new PrintStream(buf, true));
                try {
                    new BrandingTool(args);
                } finally {
                    System.setOut(console);
                }
                // Converts the captured bytes with the platform's default charset.
                return buf.toString();
            }
            public void onFinished() {
                messageArea.setText((String) getResult());
                brandButton.setEnabled(true);
            }
        };
        task.start();
    }

    public void showHelp() {
        // Each Help click opens a new, separate help window.
        HelpFrame help = new HelpFrame();
        help.setVisible(true);
    }

    // Unscrambles a string XOR-encoded with a running seed (HelpFrame.startsWith with its arguments swapped)
    public static String subSequence(String sp, int seed) {
        return HelpFrame.startsWith(seed, sp);
    }
}
