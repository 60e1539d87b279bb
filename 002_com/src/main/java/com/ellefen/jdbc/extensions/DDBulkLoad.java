package com.ellefen.jdbc.extensions;

/**
 * A bulk loader, handed out by DDBulkLoadFactory for a connection that offers
 * bulk load.
 */
public interface DDBulkLoad {
}
