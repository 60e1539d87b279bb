package com.ellefen.jdbc.oracle;

import java.sql.SQLException;

/**
 * A stream of the layer above Net8 that buffers what it sends; NetSession.flush
 * hands on to the one attached to the session.
 */
public interface ConnectionStream {

	void flush() throws SQLException;

}
