package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.error.ErrorCodes;
import com.ellefen.sforcecloud.sql.store.StoreTypes;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Parse a CSV stream.
 *
 * Every field is expected to be quoted; anything else is a parse error.
 */
class CsvParser {

    /**
     * Source code control revision.
     */
    static String revisionTag = "$Revision: #1 $";

    /**
     * Error factory we use for our fault environment.
     */
    private final SforceErrorFactory errorFactory;
    /**
     * The builder holding field values as we parse each response from the
     * server.  It is reused for each field in each record.
     */
    private final StringBuilder buffer = new StringBuilder();
    /**
     * This array hold the list of fields in each record. It is reused for
     * each record in the response.
     */
    private final ArrayList<String> fields = new ArrayList<String>();
    /**
     * Parser state for trailing text after the records.
     */
    private final ParserState plainState = new PlainFieldState();
    /**
     * Parser state for the first character after an opening quote.
     */
    private final ParserState quoteStartState = new QuoteStartState();
    /**
     * Parser state for a quote value.
     */
    private final ParserState quotedState  = new QuotedFieldState();
    /**
     * Parser state for a value close.
     */
    private final ParserState afterQuoteState = new AfterQuoteState();
    /**
     * Parser state for the end of a field.
     */
    private final ParserState fieldEndState = new FieldEndState();
    /**
     * Parser state for the end of a record.
     */
    private final ParserState recordEndState = new RecordEndState();
    /**
     * Current parser state.
     */
    private ParserState state;
    /**
     * Current row as we parse.
     */
    private int row;
    /**
     * Current column when we parse.
     */
    private int column;
    /**
     * The result builder.
     */
    private CsvResult result;

    CsvParser(SforceErrorFactory factory){
        errorFactory = factory;
    }

    /**
     * Parse the response into a result set that we can use to generate
     * a JDBC response.
     */
    final CsvResult parse(BufferedReader src)
            throws DriverException {

        // All state is reset here, so one parser can parse several streams in turn. It cannot
        // parse two at once, because the buffer and the field list are shared. Starting in
        // quoteStartState at column 2 makes the first character read the one that follows the
        // opening quote of the first field.
        row = 1;
        column = 2;
        state = quoteStartState;
        buffer.setLength(0);
        fields.clear();
        result = null;

        try {
            int ch = src.read();
            while(ch != -1){
                state.accept((char)ch);
                // Errors report the column of the character just passed to accept, because the
                // count goes up only afterwards.
                column++;
                ch = src.read();
            }

            // finish the last record if the stream ended right after
            // its closing quote or its newline.
            if(state == afterQuoteState){
                // A newline moves afterQuoteState to recordEndState, so the next test also runs
                // and the last record is stored. A stream that ends inside a value or just after a
                // comma completes no record.
                state.accept('\n');
            }
            if(state == recordEndState){
                state.accept('\n');
            }
        } catch (IOException ioe){
            throw errorFactory.ioError(ioe);
        }

        // log anything left in the buffer.
        if(errorFactory.logger.isLoggable(Level.FINEST)){
            if(buffer.length() > 0){
                errorFactory.logger.finest("Discarding:\n" + buffer.toString());
            }
        }

        // No record was completed, for example because the stream was empty.
        if(result == null){
            throw ErrorCodes.noResult(55);
        }
        result.complete();
        // The field is cleared so the parser keeps no reference to the result it hands back.
        CsvResult mine = result;
        result = null;

        return mine;
    }

    private final DriverException createParseError(){
        return errorFactory.parseError(row, column);
    }

    /**
     * Terminate the current (possibly empty) field.
     *
     * Normalize the current buffer and add as the last field
     */
    private final void endField(){
        String fval = null;
        // An empty value, written as two quotes, is stored as null, not as an empty string.
        // normalize is applied only to non-empty text.
        if(buffer.length() == 0){
            fval = null;
        } else {
            fval = StoreTypes.normalize(buffer.toString());
        }
        fields.add(fval);
        buffer.setLength(0);
    }

    /**
     * These are the states for the parser. The accept method is called for
     * each character in the source data stream.
     */
    abstract class ParserState {
        /**
         * Accept the next character as parsed data.
         *
         * Depending on the context, this routine can append to the buffer,
         * end a field or a record, or fail. It can also change state for
         * the next character.
         */
        abstract void accept(char ch)
                throws DriverException;
    }

    /**
     * Collect any text following the records.
     *
     * Every character is added to the buffer.
     */
    class PlainFieldState extends ParserState {

        void accept(char ch)
                throws DriverException {

            // Nothing here is parsed; the text is only logged and dropped at the end of parse.
            buffer.append(ch);
        }
    }

    /**
     * Parse the first character after an opening quote.
     *
     * A quote here closes an empty value; anything else starts the value.
     */
    class QuoteStartState extends ParserState {

        void accept(char ch)
                throws DriverException {

            // Example: for the field """" this state sees the second quote and afterQuoteState
            // takes the third as an escaped quote, so the value is a single quote.
            if (ch == '\"') {
                // a quote here closes the value.
                state = afterQuoteState;
            } else {
                state = quotedState;
                buffer.append(ch);
            }
        }
    }

    /**
     * Parse a quoted value.
     *
     * If we see the quote now, then we may have the end quote. It may be
     * followed by a comma or end of line.
     */
    class QuotedFieldState extends ParserState {

        void accept(char ch)
                throws DriverException {

            // A quote may end the value or begin an escaped quote; afterQuoteState decides this
            // from the next character.
            if (ch != '\"') {
                buffer.append(ch);
            } else {
                state = afterQuoteState;
            }
        }
    }

    /**
     * Parse characters after an ending quote.
     *
     * A second quote is an escaped quote inside the value. Otherwise we
     * should see a comma or a newline.
     */
    class AfterQuoteState extends ParserState {

        void accept(char ch)
                throws DriverException {

            // Only '\n' ends a record. A carriage return or a space after the closing quote is a
            // parse error at the current row and column.
            if (ch == '\"') {
                // an escaped quote; the value goes on.
                buffer.append(ch);
                state = quotedState;
            } else if (ch == ',') {
                state = fieldEndState;
            } else if (ch == '\n'){
                state = recordEndState;
            } else {
                throw createParseError();
            }
        }
    }

    /**
     * Expect the opening quote of the next field.
     *
     * This state follows a comma. Anything other than a quote is an error.
     */
    class FieldEndState extends ParserState {

        void accept(char ch)
                throws DriverException {

            // The previous field is stored only now, one character after its comma.
            endField();
            if (ch != '\"') {
                throw createParseError();
            } else {
                // a quote here indicates an open quote.
                state = quoteStartState;
            }
        }
    }

    /**
     * Finish the record after its newline.
     *
     * A quote opens the first field of the next record. Another newline
     * ends the records.
     */
    class RecordEndState extends ParserState {

        void accept(char ch)
                throws DriverException {

            // add the current field value and add this to the record
            endField();

            // we've finished the record with the last accept.
            String[] parset = new String[fields.size()];
            fields.toArray(parset);
            fields.clear();

            // if we haven't assigned a result yet, build one. otherwise
            // fill the one we have.
            if(result == null){
                result = new CsvResult(parset, errorFactory);
            } else {
                result.addRow(parset);
            }

            // A quote opens the first field of the next record. A second newline sends all later
            // text to plainState.
            if (ch == '\"') {
                state = quoteStartState;
            } else if (ch == '\n'){
                state = plainState;
            }

            // bump the row ID.
            row++;
            // The quote just read is column 1 of the new row, and the loop's increment makes the
            // next character column 2.
            column = 1;
        }
    }
}
