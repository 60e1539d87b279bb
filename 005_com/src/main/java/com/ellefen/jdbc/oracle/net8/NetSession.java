/*
 * Holds the per-connection state that the packet readers and writers share. This includes the
 * socket, a single SocketReader and PacketWriter, the SDU size, and framing settings that
 * AcceptPacketReader may change. It also holds the cipher and checksum state used once encryption
 * is negotiated. initCiphers derives a cipher pair for the negotiated mode from keyCipher or
 * secretKey. If sessionCipher is set, it then derives a second pair, either as RC4 keys or through
 * initAesCiphers. Each initAesCiphers call advances sessionSeed, so each call from
 * MessageSender.readHeader for a marker reply gives new keys.
 */
package com.ellefen.jdbc.oracle.net8;

import com.ellefen.jdbc.oracle.ConnectionStream;
import com.ellefen.jdbc.oracle.OracleImplConnection;
import com.ellefen.jdbc.oraclebase.ConnectionState;
import com.ellefen.jdbc.oraclebase.ExceptionFactory;
import com.ellefen.oracleutil.DataBuffer;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NetSession {

    public NetSession(Socket socket, OracleImplConnection connection, int sduSize, ExceptionFactory errors, ConnectionState state) throws SQLException {

        serverEncrypted = false;
        clientEncrypted = false;
        ub4ChunkLengths = false;
        sessionKey = new byte[32];

        rc4Encrypt = null;
        rc4Decrypt = null;
        sessionIv = new byte[8];
        cipherIv = new byte[8];

        // Defaults are 2-byte frame lengths and legacy framing. AcceptPacketReader raises them for
        // service version 315 and later.
        legacyFraming = true;
        minFrameLength = 2;
        algorithmLevel = 1;
        pendingReset = false;
        traceStream = null;
        traceWriter = null;

        this.errors = errors;
        this.state = state;
        this.connection = connection;
        this.socket = socket;
        this.sduSize = sduSize;
        // The reader is built after socket and sduSize are set, because SocketReader reads both in
        // its constructor to get the input stream and size its buffer.
        writer = new PacketWriter(this);
        reader = new SocketReader(this, connection.readChunked);
    }

    public void flush() throws SQLException {

        // Does nothing while no ConnectionStream is attached.
        if (stream != null)
            stream.flush();
    }

    public void setSduSize(int size) {

        // Resizes the shared writer and reader first. The stored sduSize then sizes any reader
        // made later by newReader.
        writer.setCapacity(size);
        reader.setCapacity(size);
        sduSize = size;
    }

    public SocketReader getReader() {

        return reader;
    }

    /**
     * Returns a separate reader with its own buffer on the same socket. The shared reader from
     * getReader is unchanged.
     */
    public SocketReader newReader() {

        return new SocketReader(this, connection.readChunked);
    }

    public PacketWriter getWriter() {

        return writer;
    }

    public void beginPacket(int type) {

        writer.beginPacket(type);
    }

    public void close() throws SQLException {

        try {
            socket.close();
        } catch (Exception e) {
            // Any failure closing the socket is reported as error 7001 with SQL state 08001.
            throw errors.createException(7001, "08001");
        }
    }

    public void initCiphers() throws SQLException {

        byte keyBytes[] = new byte[32];
        switch (negotiatedMode) {
        case 1:
        case 6:
        case 8:
        case 10:
            // key length depends on the negotiated mode
            int keyLength = -1;
            // Key length by mode: 1 gives 5 bytes, 8 gives 7, 10 gives 16 and 6 gives 32. The -1
            // guard is never reached, because only these four modes enter this case.
            keyLength = negotiatedMode != 1 ? negotiatedMode != 8 ? negotiatedMode != 10
                    ? negotiatedMode != 6 ? keyLength : 32 : 16 : 7 : 5;
            if (keyLength != -1)
                try {
                    // keyCipher turns the first keyLength bytes of SPACE_PAD into the encrypt key.
                    // The decrypt key is the same except its last byte is XORed with 0xaa. For
                    // example, with mode 1 only byte index 4 differs between the two keys.
                    keyCipher.update(SPACE_PAD, 0, keyLength, keyBytes, 0);
                    SecretKeySpec keySpec = new SecretKeySpec(keyBytes, 0, keyLength, "RC4");
                    // Both ciphers use mode 1 (Cipher.ENCRYPT_MODE). RC4 is a stream cipher, so
                    // encryption and decryption are the same operation.
                    rc4Encrypt.init(1, keySpec);
                    keyBytes[keyLength - 1] = (byte) (keyBytes[keyLength - 1] ^ 0xaa);
                    SecretKeySpec otherKeySpec = new SecretKeySpec(keyBytes, 0, keyLength, "RC4");
                    rc4Decrypt.init(1, otherKeySpec);
                } catch (Exception e) {
                    String args[] = { e.getMessage() };
                    throw errors.createException(6001, args);
                }
            break;

        case 2:
        case 11:
        case 12:
            try {
                for (int j = 0; j < sessionIv.length; j++)
                    sessionIv[j] = RC4_KEY_BYTES[j];

                byte iv[] = new byte[8];
                // Both ciphers get secretKey, mode 2 (Cipher.DECRYPT_MODE) and a newly allocated
                // 8-byte IV array.
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                rc4Decrypt.init(2, secretKey, ivSpec);
                rc4Encrypt.init(2, secretKey, ivSpec);
            } catch (Exception e) {
                String args[] = { e.getMessage() };
                throw errors.createException(6001, args);
            }
            break;

        case 0:
        case 3:
        case 4:
        case 5:
        case 7:
        case 9:
        default:
            break;
        }
        // The second cipher pair exists only when sessionCipher has been set.
        if (sessionCipher == null)
            return;
        try {
            if (useAesCipher)
                initAesCiphers();
            else {
                // sessionCipher turns 5 bytes of SPACE_PAD into a key prefix. A sixth byte of 90
                // makes the key for aesEncryptA and a sixth byte of -76 makes the key for
                // aesEncryptB, so the two keys differ only in that byte.
                sessionCipher.update(SPACE_PAD, 0, 5, keyBytes);
                keyBytes[5] = 90;
                SecretKeySpec firstKeySpec = new SecretKeySpec(keyBytes, 0, 6, "RC4");
                aesEncryptA.init(1, firstKeySpec);
                keyBytes[5] = -76;
                SecretKeySpec secondKeySpec = new SecretKeySpec(keyBytes, 0, 6, "RC4");
                aesEncryptB.init(1, secondKeySpec);
            }
        } catch (Exception e) {
            String args[] = { e.getMessage() };
            throw errors.createException(6001, args);
        }
    }

    /**
     * The seed is encrypted with sessionCipher. Its first 16 bytes become the key and its last 16
     * the IV. sessionCipher is re-keyed with them, so the next call derives from this result. Key
     * byte 5 is set to 90 for aesEncryptA and to -76 for aesEncryptB, and both share the IV. The
     * seed is 32 bytes, two whole AES blocks, so AES/CBC/NoPadding accepts it. The two ciphers are
     * created once and re-initialised on every call.
     */
    public void initAesCiphers() throws InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException {

        String transformation = "AES/CBC/NoPadding";
        String keyAlgorithm = "AES";
        byte iv[] = new byte[16];
        byte key[] = new byte[16];
        // The first call starts from a new 32-byte array. Later calls reuse the previous result.
        if (sessionSeed == null)
            sessionSeed = new byte[32];
        // derive the next key and IV from the current seed
        sessionSeed = sessionCipher.doFinal(sessionSeed);
        System.arraycopy(sessionSeed, 0, key, 0, 16);
        System.arraycopy(sessionSeed, 16, iv, 0, 16);
        SecretKeySpec keySpec = new SecretKeySpec(key, keyAlgorithm);
        sessionCipher.init(1, keySpec, new IvParameterSpec(iv));
        key[5] = 90;
        SecretKeySpec firstKeySpec = new SecretKeySpec(key, 0, 16, keyAlgorithm);
        if (aesEncryptA == null)
            aesEncryptA = Cipher.getInstance(transformation);
        aesEncryptA.init(1, firstKeySpec, new IvParameterSpec(iv));
        key[5] = -76;
        SecretKeySpec secondKeySpec = new SecretKeySpec(key, 0, 16, keyAlgorithm);
        if (aesEncryptB == null)
            aesEncryptB = Cipher.getInstance(transformation);
        aesEncryptB.init(1, secondKeySpec, new IvParameterSpec(iv));
    }

    public boolean serverEncrypted;
    public boolean clientEncrypted;
    public Socket socket;
    public OracleImplConnection connection;
    public ConnectionStream stream;
    private SocketReader reader;
    private PacketWriter writer;
    public int sduSize;
    public ExceptionFactory errors;
    public DataBuffer sendBuffer;
    public DataBuffer recvBuffer;
    ConnectionState state;
    public boolean ub4ChunkLengths;
    public byte sessionKey[];
    public int sequence;
    public byte algorithm;
    public byte negotiatedMode;
    public Cipher rc4Encrypt;
    public Cipher rc4Decrypt;
    public byte sessionIv[];
    public byte cipherIv[];
    public Cipher keyCipher;
    public Cipher sessionCipher;
    public Cipher aesEncryptA;
    public Cipher aesEncryptB;
    private byte sessionSeed[];
    public SecretKeySpec secretKey;
    public MessageDigest md5Digest;
    public MessageDigest sha1Digest;
    public int connectFlags;
    public boolean useAesCipher;
    public byte serverChallenge[];
    public byte clientChallenge[];
    public byte clientKeyMaterial[];
    public byte serverKeyMaterial[];
    // checksum state of the received packets (set up by a negotiation)
    public byte checksumKey[];
    public boolean checksumChained;
    public byte receivedChecksum[];
    public byte computedChecksum[];
    public int checksumLength;
    public static final byte EMPTY_PAD[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0 };
    public static final byte SPACE_PAD[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 32, 32, 32, 32, 32, 32, 32,
            32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32 };
    public static final byte RC4_KEY_BYTES[] = { 1, 35, 69, 103, -119, -85, -51, -17 };
    /**
     * Set to false by AcceptPacketReader for newer servers. ResponseReader uses it to choose where
     * a marker's length field goes.
     */
    public boolean legacyFraming;
    /**
     * Bytes that must be buffered before SocketReader can read a packet length: 2 with legacy
     * framing, 4 otherwise.
     */
    public int minFrameLength;
    public int algorithmLevel;
    /**
     * Set by MessageSender.sendAttention and cleared when markers are processed.
     */
    public boolean pendingReset;
    FileOutputStream traceStream;
    PrintWriter traceWriter;
    private static String footprint = "$Revision: #18 $";

}
