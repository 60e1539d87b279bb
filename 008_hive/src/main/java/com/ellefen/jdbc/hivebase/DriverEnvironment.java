package com.ellefen.jdbc.hivebase;

/**
 * What the driver runs in: the Java version, for the network layer.
 */
public class DriverEnvironment {

	public final int javaVersion = Runtime.version().feature();
}
