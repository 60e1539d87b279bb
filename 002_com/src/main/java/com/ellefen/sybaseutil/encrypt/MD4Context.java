package com.ellefen.sybaseutil.encrypt;

// Working state of an MD4 hash computation
public class MD4Context {
    // Class variables
    public int[] state = null;
    
    public int[] count = null;
    
    byte[] buffer = null;
    
    public MD4Context()
    {
	state = new int[4] ;
	count= new int[2] ;
	buffer= new byte[64];
    }
}
