/*
 * Serves wire bytes from an in-memory DataBuffer, cachedRows, instead of the socket, through a
 * fixed working array. ensureAvailable moves unread bytes to the front of that array and tops it
 * up from an input stream opened lazily on cachedRows, counting each byte read on the connection.
 * release empties the array and the cache, drops the stream and parks this reader in the
 * connection's cachedReader slot, so a later ensureAvailable opens a fresh stream from the start
 * of the cache.
 */
package com.ellefen.jdbc.hive.buffered;

import com.ellefen.hiveutil.StorageException;
import com.ellefen.hiveutil.DataBuffer;
import com.ellefen.jdbc.hive.WireReader;

import java.io.IOException;
import java.sql.SQLException;

/**
 * A wire reader which buffers the input stream in memory.
 */
public class StreamBuffer extends WireReader
{
    public StreamBuffer(com.ellefen.jdbc.hive.network.SocketConnection channel,
        int initialSize)
    {
        this.source = channel;
        this.flags = 1;
        this.fullyRead = true;
        cachedRows = new DataBuffer();
        // The working array is never smaller than 4096 bytes: a request for 100 gives 4096, one
        // for 10000 gives 10000.
        buffer = new byte[initialSize < 4096 ? 4096 : initialSize];
    }

    @Override
    public void release()
    {
        try
        {
            limit = 0;
            position = 0;
            cachedRows.clear(true);
            // If clear throws, these last two steps are skipped, so the reader is not parked and
            // keeps its stream.
            source.connection.cachedReader = this;
            input = null;
        }
        catch(StorageException exception)
        {
            // ignored
        }
    }

    @Override
    public void ensureAvailable(int needed) throws SQLException
    {
        int available;

        // Compact existing bytes to beginning of buffer
        available = limit - position;
        // Example: position 6, limit 10 and needed 8 move 4 bytes to the front, leaving limit 4
        // and needed 4.
        if (available > 0)
        {
            System.arraycopy(buffer, position, buffer, 0, available);
            limit = available;
            needed -= available;
        }
        else
        {
            limit = 0;
        }
        position = 0;

        // No stream, open one.
        if (null == input)
        {
            try
            {
                input = cachedRows.getInputStream();
                input.mark(Integer.MAX_VALUE);
            }
            catch (Exception exception)
            {
                // ignored
            }
        }

        // Make sure the required bytes are available
        while (needed > 0)
        {
            try
            {
                // Each read asks for all free space after limit, not just what is needed, so
                // needed may drop below zero and end the loop. An end of stream or a zero-byte
                // read before enough bytes arrive raises error 6017, as does an I/O error.
                available = input.read(buffer, limit, buffer.length - limit);
                if (available <= 0)
                {
                    throw source.exceptions.create(6017, "HY000");
                }
                needed -= available;
                limit += available;
                source.bytesRead += available;
            }
            catch(IOException exception)
            {
                throw source.exceptions.create(6017, "HY000");
            }
        }
    }

    /**
     * Holds the rows this reader replays; release clears it, and ensureAvailable reads it through
     * the stream it opens.
     */
    public DataBuffer cachedRows;
}
