package com.ellefen.jdbc.hivebase;

/**
 * What the driver runs in, as the network layer is told of it.
 */
public class DriverEnvironment {
}
