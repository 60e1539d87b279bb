package com.ellefen.hiveutil;

/**
 * Where a partial read of a long value goes on from.
 */
public class ValueReference {
}
