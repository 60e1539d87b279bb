package com.ellefen.postgresqlutil.encrypt;

public class MD4Context {
	/* state (ABCD) */
	public int state[] = null;  
	  
	/* number of bits, modulo 2^64 (lsb first) */
	public int count[] = null;  
	  
	/* input buffer */
	byte buffer[] = null;  
	  
	public MD4Context() {
		state = new int[4];  
		count = new int[2];  
		buffer = new byte[64];
	}
}
