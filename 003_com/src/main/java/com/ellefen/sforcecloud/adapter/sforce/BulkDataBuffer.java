/*
 * Holds CSV text for a bulk request in a StringBuilder until it passes 256K characters, then sends
 * all the text held so far and everything appended later to a UTF-8 temporary file. Callers add
 * text with appendData. They then call finish, which either flushes and closes the file writer or
 * freezes the buffer into a string. After that, createRequestEntity builds the HTTP body from
 * whichever store was used, and getLocation returns the file path or the text itself. close
 * releases the writer and the file stream opened for the request and deletes the file, and every
 * IOException becomes a DriverException through the shared SforceErrorFactory.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforce.externals.org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.methods.RequestEntity;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.methods.StringRequestEntity;
import com.ellefen.sforcecloud.error.DriverException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.logging.Level;

/**
 * Collects bulk CSV data in memory and moves it to a temporary file
 * once the in-memory buffer grows past BUFFER_LIMIT characters.
 */
public class BulkDataBuffer {
    static String revision = "$Revision: #1 $";

    /**
     * Counted in chars of the StringBuilder, not bytes, and checked before each append, so the
     * buffer can go past it by one chunk. For example, a buffer at 262,000 chars (under 262,144)
     * takes a 10,000-char append and reaches 272,000, and only the next append spills.
     */
    private static final int BUFFER_LIMIT = 256 * 1024;

    private static final String CSV_CONTENT_TYPE = "text/csv";

    /**
     * Supplies ioError for wrapping IOExceptions and the logger used for temp-file messages.
     */
    private SforceErrorFactory errorFactory;

    /**
     * Set to null once its contents move to the temp file; from then on only tempWriter receives
     * data.
     */
    private StringBuilder buffer;
    private File tempFile;
    /**
     * Non-null from the spill until finish or close; appendData treats its presence as the sign
     * that the buffer is no longer used.
     */
    private Writer tempWriter;
    /**
     * Opened by createRequestEntity and kept so that close can release it after the request body
     * has been read.
     */
    private FileInputStream tempInput;
    /**
     * Set by finish only when no spill happened; stays null when the data lives in the temp file.
     */
    private String content;

    BulkDataBuffer(SforceErrorFactory  errors) {
        this.buffer = new StringBuilder();
        this.errorFactory = errors;
    }

    final void appendData(StringBuilder data) throws DriverException {

        // Are we writing to the temp file already?
        if (tempWriter != null) {
            try {
               tempWriter.append(data);
            } catch (IOException e) {
                throw this.errorFactory.ioError(e);
            }
        } else if (this.buffer.length() > BUFFER_LIMIT) {
            spillToFile();
            try {
                tempWriter.append(this.buffer);
                // Frees the memory at once; the buffer is never read again because tempWriter is
                // now non-null.
                this.buffer = null;
                tempWriter.append(data);
            } catch (IOException e) {
                throw this.errorFactory.ioError(e);
            }
        } else {
           this.buffer.append(data);
        }
    }

    /**
     * Must run after the last append and before createRequestEntity or getLocation. Otherwise the
     * file may be unflushed, or content is still null.
     */
    final void finish() throws DriverException {
        if (tempWriter != null) {
            try {
                tempWriter.flush();
                tempWriter.close();
                this.tempWriter = null;
            } catch (IOException e) {
                throw this.errorFactory.ioError(e);
            }
        } else {
            this.content = this.buffer.toString();
        }
    }

    /**
     * Releases the writer, then the input stream, then the file, skipping any that are null, so a
     * second call does nothing. A file that cannot be deleted is only logged at FINE.
     */
    final void close() throws DriverException {
        try {
            if (this.tempWriter != null) {
                this.tempWriter.close();
                this.tempWriter = null;
            }
            if (this.tempInput != null) {
                this.tempInput.close();
                this.tempInput = null;
            }
            if (this.tempFile != null) {
                if (!this.tempFile.delete() && errorFactory.logger.isLoggable(Level.FINE)) {
                    errorFactory.logger.fine("Bulk temp file could not be deleted: " + this.tempFile.getCanonicalPath());
                }
                this.tempFile = null;
            }
        } catch (IOException e) {
            throw this.errorFactory.ioError(e);
        }
    }

    /**
     * Returns the canonical path of the temp file after a spill; otherwise returns the CSV text
     * itself, which is null before finish.
     */
    final String getLocation() throws DriverException {
        if (this.tempFile != null) {
            try {
                return this.tempFile.getCanonicalPath();
            } catch (IOException e) {
                throw this.errorFactory.ioError(e);
            }
        }
        return this.content;
    }

    /**
     * File.createTempFile with a null suffix uses ".tmp" in the default temp directory; the writer
     * encodes in UTF-8 to match createRequestEntity.
     */
    private final void spillToFile() throws DriverException {
        FileOutputStream output = null;
        OutputStreamWriter writer = null;
        try {
            this.tempFile = File.createTempFile("BULK", null);
            if (errorFactory.logger.isLoggable(Level.FINER)) {
                errorFactory.logger.finer("Bulk temp file created: " + this.tempFile.getCanonicalPath());
            }
            output = new FileOutputStream(this.tempFile);
            writer = new OutputStreamWriter(output, "utf-8");
            this.tempWriter = new BufferedWriter(writer);
        } catch (IOException e) {
            // Closes only the outermost stream that was built, because closing a wrapper also
            // closes what it wraps. It then deletes the partly made file and resets tempFile, so
            // getLocation and close see no half-made spill.
            try {
                if (this.tempWriter != null) {
                    this.tempWriter.close();
                    this.tempWriter = null;
                } else if (writer != null) {
                    writer.close();
                } else if (output != null) {
                    output.close();
                }
                if (this.tempFile != null) {
                    this.tempFile.delete();
                }
                this.tempFile = null;
            } catch (IOException ignore) {}
            throw this.errorFactory.ioError(e);
        }
    }

    final RequestEntity createRequestEntity() throws DriverException {
        RequestEntity entity = null;
        try {
            if (this.tempFile != null) {
                this.tempInput = new FileInputStream(this.tempFile);
                // The file's byte length gives the entity an exact content length, so the body can
                // be streamed from disk.
                long length = this.tempFile.length();
                entity = new InputStreamRequestEntity(this.tempInput, length, CSV_CONTENT_TYPE);
            } else {
                // Encodes the in-memory text as UTF-8, the same encoding the temp file uses.
                entity = new StringRequestEntity(this.content, CSV_CONTENT_TYPE, "UTF-8");
            }
        } catch (IOException e) {
            throw this.errorFactory.ioError(e);
        }
        return entity;
    }

}
