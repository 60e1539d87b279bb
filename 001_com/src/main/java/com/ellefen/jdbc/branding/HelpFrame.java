/*
 * Shows a help window whose read-only HTML pane loads brandingtoolhelp.htm from this class's
 * resources, falling back to a short message if loading throws. The window is moved to a fixed
 * spot each time it is shown. The first addNotify grows the frame by its insets and any menu bar
 * height so the content area keeps the size set in the constructor. A static helper XORs each
 * character with a masked seed that increases by one per character.
 */
package com.ellefen.jdbc.branding;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.text.html.HTMLEditorKit;

public class HelpFrame extends JFrame {
	private static String footprint="$Revision: #1 $";
    
    /**
     * Guards addNotify so the size is grown only the first time, not again on a later call.
     */
    public boolean frameSizeAdjusted = false;

    public JScrollPane JScrollPane1 = new JScrollPane();
    public JEditorPane JEditorPane1 = new JEditorPane();
    public EtchedBorder etchedBorder1 = new EtchedBorder();
    
    //Construct the frame
    public HelpFrame() {
        
        setIconImage(Toolkit.getDefaultToolkit().createImage(MainFrame.class.getResource("icon.gif")));
        
    	setTitle("Connect for JDBC Branding Tool Help");
        
        getContentPane().setLayout(new BorderLayout(0,0));
        
        setSize(651,584);
        setVisible(false);
                
        JScrollPane1.setOpaque(true);
        getContentPane().add("Center", JScrollPane1);
        JScrollPane1.setBounds(0,0,651,559);
        JEditorPane1.setEditable(false);
        JEditorPane1.setBorder(etchedBorder1);
        JScrollPane1.getViewport().add(JEditorPane1);
        JEditorPane1.setBounds(0,0,648,556);
        
        URL helpdoc = null;
        
        try{
        	JEditorPane1.setEditorKit(new HTMLEditorKit());
        	// Any exception from loading or parsing the resource is caught below, and the fallback
        	// text is shown instead.
        	InputStream helpStream = getClass().getResourceAsStream("brandingtoolhelp.htm");
        	JEditorPane1.read(helpStream,null);
        }	
        catch (Exception e){
        	e.printStackTrace();
        	JEditorPane1.setText("Unable to load help text");
        }
    }
    
    // Places the frame at a fixed position when it is shown
    @Override
    public void setVisible(boolean b) {
      // Showing always resets the position to (50, 50), overriding any earlier move; hiding leaves
      // the location alone.
      if(b == true) {
          setLocation(50,50);
      }
      super.setVisible(b);
    }
    // Overridden so we can adjust frame size to account for menu
    @Override
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();

        // The size is taken before super.addNotify because the insets are only meaningful once the
        // native peer exists.
        super.addNotify();

        if (frameSizeAdjusted)
            return;
        frameSizeAdjusted = true;

        // Adjust size of frame according to the insets and menu bar
        Insets insets = getInsets();
        JMenuBar menuBar = getRootPane().getJMenuBar();
        int menuBarHeight = 0;
        if(menuBar != null)
            menuBarHeight = menuBar.getPreferredSize().height;

        // E.g. with insets of 8 left, 8 right, 30 top and 8 bottom and no menu bar, 651x584
        // becomes 667x622.
        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height + menuBarHeight);
    }
    // Unscrambles a string XOR-encoded with a running seed
    public static String startsWith(int seed, String sp){
        char chr[] = sp.toCharArray();
        int length = chr.length, i = 0;
        // The mask works out as (4 << 5) - 1 = 127, then 127 ^ 32 = 95.
        int filter = ((4 << (4 + 1)) - 1) ^ ' ';
        for(; i != length; i++, seed++)
            chr[i] = (char)(chr[i] ^ seed & filter);

        // intern returns the canonical pooled instance of the result.
        return String.valueOf(chr, 0, length).intern();
    }
}
