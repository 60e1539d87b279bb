/*
 * Computes a 16-byte MD4 digest incrementally. updateRange hashes each full 64-byte block straight
 * into the four state words and keeps any remainder in the context buffer. finish then pads the
 * tail, appends the bit length and returns the state as bytes. All running data lives in the
 * per-instance MD4Context that reset initializes. Calls go create or reset, then any updates, then
 * finish or digest; finish leaves the padded state in place, so call reset before hashing another
 * message.
 */
package com.ellefen.sqlserverutil.encrypt;

public class MD4
{

    public static MD4 create()
    {
        return new MD4();
    }

    /**
     * Only the count and state need clearing: the fill index is derived from count[0] and restarts
     * at 0, so leftover buffer bytes are overwritten before they are hashed.
     */
    public void reset()
    {
        context.count[0] = 0;
        context.count[1] = 0;
        context.state[0] = 0x67452301;
        context.state[1] = 0xefcdab89;
        context.state[2] = 0x98badcfe;
        context.state[3] = 0x10325476;
    }

    public void update(byte input[])
    {
        updateRange(input, 0, input.length);
    }

    public void updateRange(byte input[], int off, int len)
    {
        // With zero-length input nothing changes, so digesting an empty array hashes just the
        // padding block.
        if(len == 0)
            return;
        // Bytes already buffered are the bit count / 8 mod 64; after 70 bytes, for example,
        // count[0] is 560, 560 >>> 3 is 70, and 70 & 0x3f is 6.
        int index = context.count[0] >>> 3 & 0x3f;
        int partLen = 64 - index;
        // count[0] and count[1] form the bit count, low word first; the check below carries into
        // the high word, and len >> 29 adds the bits of len * 8 that do not fit in 32 bits.
        context.count[0] += len << 3;
        if(context.count[0] < len << 3)
            context.count[1]++;
        context.count[1] += len >> 29;
        int i;
        // With 6 bytes buffered (partLen 58) and len 200, 58 bytes complete the buffer. The loop
        // then hashes input blocks at i = 58 and 122 and stops at 186, because 186 + 63 is not
        // below 200. The last 14 bytes go to buffer index 0, matching 206 mod 64.
        if(len >= partLen)
        {
            System.arraycopy(input, off, context.buffer, index, partLen);
            processBlock(context.state, context.buffer, 0);
            for(i = partLen; i + 63 < len; i += 64)
                processBlock(context.state, input, off + i);

            index = 0;
        } else
        {
            i = 0;
        }
        System.arraycopy(input, off + i, context.buffer, index, len - i);
    }

    /**
     * Appends input to whatever was already updated, so this hashes input alone only on a fresh or
     * reset instance.
     */
    public byte[] digest(byte input[])
    {
        update(input);
        return finish();
    }

    public byte[] finish()
    {
        Object obj = null;
        // Padding is written straight into the buffer, not through updateRange, so count still
        // holds the message length when it is stored below.
        int index = context.count[0] >>> 3 & 0x3f;
        // Bytes 56..63 hold the length, so a tail of up to 55 bytes fits in one final block. At
        // index 60, for example, the buffer is padded to 64 and hashed, and then a second block of
        // zeros plus the length is hashed.
        if(index < 56)
        {
            System.arraycopy(PADDING, 0, context.buffer, index, 56 - index);
            context.buffer[56] = (byte)(context.count[0] & 0xff);
            context.buffer[57] = (byte)(context.count[0] >> 8 & 0xff);
            context.buffer[58] = (byte)(context.count[0] >> 16 & 0xff);
            context.buffer[59] = (byte)(context.count[0] >> 24 & 0xff);
            context.buffer[60] = (byte)(context.count[1] & 0xff);
            context.buffer[61] = (byte)(context.count[1] >> 8 & 0xff);
            context.buffer[62] = (byte)(context.count[1] >> 16 & 0xff);
            context.buffer[63] = (byte)(context.count[1] >> 24 & 0xff);
            processBlock(context.state, context.buffer, 0);
        } else
        {
            System.arraycopy(PADDING, 0, context.buffer, index, 64 - index);
            processBlock(context.state, context.buffer, 0);
            // Copying from PADDING[1] yields only zero bytes, because the leading pad byte already
            // went into the previous block.
            System.arraycopy(PADDING, 1, context.buffer, 0, 56);
            context.buffer[56] = (byte)(context.count[0] & 0xff);
            context.buffer[57] = (byte)(context.count[0] >> 8 & 0xff);
            context.buffer[58] = (byte)(context.count[0] >> 16 & 0xff);
            context.buffer[59] = (byte)(context.count[0] >> 24 & 0xff);
            context.buffer[60] = (byte)(context.count[1] & 0xff);
            context.buffer[61] = (byte)(context.count[1] >> 8 & 0xff);
            context.buffer[62] = (byte)(context.count[1] >> 16 & 0xff);
            context.buffer[63] = (byte)(context.count[1] >> 24 & 0xff);
            processBlock(context.state, context.buffer, 0);
        }
        byte result[] = new byte[16];
        int count = 0;
        // Each state word is emitted least significant byte first, four words of four bytes each.
        for(int i = 0; i < 4; i++)
        {
            result[count++] = (byte)(context.state[i] & 0xff);
            result[count++] = (byte)(context.state[i] >> 8 & 0xff);
            result[count++] = (byte)(context.state[i] >> 16 & 0xff);
            result[count++] = (byte)(context.state[i] >> 24 & 0xff);
        }

        return result;
    }

    private MD4()
    {
        context = new MD4Context();
        reset();
    }

    /**
     * Each result bit comes from Y where X has a 1 and from Z where X has a 0.
     */
    private final int choose(int X, int Y, int Z)
    {
        return X & Y | ~X & Z;
    }

    /**
     * Each result bit is set when at least two of the three inputs have it set.
     */
    private final int majority(int X, int Y, int Z)
    {
        return X & Y | X & Z | Y & Z;
    }

    private final int parity(int X, int Y, int Z)
    {
        return X ^ Y ^ Z;
    }

    /**
     * The shift amounts used run from 3 to 19, so both shifts stay within 1..31.
     */
    private final int rotateLeft(int n, int s)
    {
        return n << s | n >>> 32 - s;
    }

    private final int round1Step(int A, int B, int C, int D, int Xk, int s)
    {
        // Sums wrap modulo 2^32 as in all Java int arithmetic; round 1 adds no constant, while
        // rounds 2 and 3 each add their own fixed constant.
        return rotateLeft(A + (choose(B, C, D) + Xk), s);
    }

    private final int round2Step(int A, int B, int C, int D, int Xk, int s)
    {
        return rotateLeft(A + (majority(B, C, D) + Xk + 0x5a827999), s);
    }

    private final int round3Step(int A, int B, int C, int D, int Xk, int s)
    {
        return rotateLeft(A + (parity(B, C, D) + Xk + 0x6ed9eba1), s);
    }

    /**
     * Runs three rounds of 16 steps, each step rewriting A, D, C and B in turn. Round 1 takes
     * message words 0..15 in order, round 2 takes them column-wise (0, 4, 8, 12, 1, ...) and round
     * 3 takes them as 0, 8, 4, 12, 2, 10, and so on.
     */
    private final void processBlock(int state[], byte buffer[], int offset)
    {
        int X[] = new int[16];
        decodeBlock(buffer, offset, X);
        int A = state[0];
        int B = state[1];
        int C = state[2];
        int D = state[3];
        int s1 = 3;
        int s2 = 7;
        int s3 = 11;
        int s4 = 19;
        A = round1Step(A, B, C, D, X[0], s1);
        D = round1Step(D, A, B, C, X[1], s2);
        C = round1Step(C, D, A, B, X[2], s3);
        B = round1Step(B, C, D, A, X[3], s4);
        A = round1Step(A, B, C, D, X[4], s1);
        D = round1Step(D, A, B, C, X[5], s2);
        C = round1Step(C, D, A, B, X[6], s3);
        B = round1Step(B, C, D, A, X[7], s4);
        A = round1Step(A, B, C, D, X[8], s1);
        D = round1Step(D, A, B, C, X[9], s2);
        C = round1Step(C, D, A, B, X[10], s3);
        B = round1Step(B, C, D, A, X[11], s4);
        A = round1Step(A, B, C, D, X[12], s1);
        D = round1Step(D, A, B, C, X[13], s2);
        C = round1Step(C, D, A, B, X[14], s3);
        B = round1Step(B, C, D, A, X[15], s4);
        s1 = 3;
        s2 = 5;
        s3 = 9;
        s4 = 13;
        A = round2Step(A, B, C, D, X[0], s1);
        D = round2Step(D, A, B, C, X[4], s2);
        C = round2Step(C, D, A, B, X[8], s3);
        B = round2Step(B, C, D, A, X[12], s4);
        A = round2Step(A, B, C, D, X[1], s1);
        D = round2Step(D, A, B, C, X[5], s2);
        C = round2Step(C, D, A, B, X[9], s3);
        B = round2Step(B, C, D, A, X[13], s4);
        A = round2Step(A, B, C, D, X[2], s1);
        D = round2Step(D, A, B, C, X[6], s2);
        C = round2Step(C, D, A, B, X[10], s3);
        B = round2Step(B, C, D, A, X[14], s4);
        A = round2Step(A, B, C, D, X[3], s1);
        D = round2Step(D, A, B, C, X[7], s2);
        C = round2Step(C, D, A, B, X[11], s3);
        B = round2Step(B, C, D, A, X[15], s4);
        s1 = 3;
        s2 = 9;
        s3 = 11;
        s4 = 15;
        A = round3Step(A, B, C, D, X[0], s1);
        D = round3Step(D, A, B, C, X[8], s2);
        C = round3Step(C, D, A, B, X[4], s3);
        B = round3Step(B, C, D, A, X[12], s4);
        A = round3Step(A, B, C, D, X[2], s1);
        D = round3Step(D, A, B, C, X[10], s2);
        C = round3Step(C, D, A, B, X[6], s3);
        B = round3Step(B, C, D, A, X[14], s4);
        A = round3Step(A, B, C, D, X[1], s1);
        D = round3Step(D, A, B, C, X[9], s2);
        C = round3Step(C, D, A, B, X[5], s3);
        B = round3Step(B, C, D, A, X[13], s4);
        A = round3Step(A, B, C, D, X[3], s1);
        D = round3Step(D, A, B, C, X[11], s2);
        C = round3Step(C, D, A, B, X[7], s3);
        B = round3Step(B, C, D, A, X[15], s4);
        // Adding onto the incoming state, instead of replacing it, chains each block onto the ones
        // before it.
        state[0] += A;
        state[1] += B;
        state[2] += C;
        state[3] += D;
    }

    // Reads 16 little-endian words from a 64-byte block
    private final void decodeBlock(byte buffer[], int offset, int Xarray[])
    {
        // This guards the 64-byte read for both the context buffer and a caller's input array.
        if(buffer.length - offset < 64)
            throw new SecurityException("Input buffer length must be at least 64 bytes");
        for(int i = 0; i < 16; i++)
        {
            // Masking with 0xff stops negative bytes from sign-extending, so bytes 01 02 03 04
            // decode to 0x04030201.
            Xarray[i] = 0xff & buffer[offset++] | (0xff & buffer[offset++]) << 8 | (0xff & buffer[offset++]) << 16 | (0xff & buffer[offset++]) << 24;
        }

    }

    private MD4Context context;
    /**
     * finish copies the padding from index 0 to start the pad and from index 1 for zero fill; only
     * the first byte is nonzero.
     */
    public static final byte PADDING[] = {
        -128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0
    };

}
