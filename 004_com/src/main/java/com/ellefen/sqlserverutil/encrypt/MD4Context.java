/*
 * Holds one digest's running data: four state words, a two-word bit count and a 64-byte partial
 * block.
 */
package com.ellefen.sqlserverutil.encrypt;

public class MD4Context
{

    public MD4Context()
    {
        state = null;
        count = null;
        buffer = null;
        state = new int[4];
        count = new int[2];
        buffer = new byte[64];
    }

    public int state[];
    public int count[];
    byte buffer[];
}
