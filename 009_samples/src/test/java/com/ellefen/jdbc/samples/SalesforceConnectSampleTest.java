/*
 * Runs SalesforceConnectSample in a child java process against a SalesforceStandIn started with
 * port 0. It writes the given text to the child's standard input and reads its combined output.
 * One test answers the password prompt and checks the printed driver details and exactly ten
 * account lines. The other sends an empty user name and expects exit code 1. SchemaMap points into
 * a JUnit temporary directory shared by the class.
 */
package com.ellefen.jdbc.samples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.sforcestandin.SalesforceStandIn;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The sample program, run as its users run it, against the Salesforce stand-in.
 */
class SalesforceConnectSampleTest {

	@TempDir
	static Path maps;

	static SalesforceStandIn server;

	@BeforeAll
	static void start() throws Exception {
		server = SalesforceStandIn.start("--port", "0");
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	/**
	 * Runs the sample with the arguments and standard input; returns its exit code and output.
	 */
	static String[] run(String input, String... args) throws Exception {
		// Uses the test class path that Maven Surefire sets when present, otherwise
		// java.class.path, so the child can load the sample and the driver.
		String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"-cp", cp, SalesforceConnectSample.class.getName()));
		command.addAll(Arrays.asList(args));
		// Error output is merged into standard output, so errors appear in the captured text and
		// only one stream has to be read.
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		// Closing the child's input after writing gives it end of input, so a prompt reading past
		// the supplied lines does not wait forever.
		try (OutputStream in = p.getOutputStream()) {
			in.write(input.getBytes(StandardCharsets.UTF_8));
		}
		// Reading to end of stream returns once the child closes its output; waitFor then bounds
		// the wait at 60 seconds and asserts the child exited.
		String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		return new String[] {String.valueOf(p.exitValue()), output};
	}

	@Test
	void printsMetadataAndTenAccountsAfterAskingThePassword() throws Exception {
		// The arguments are host:port, the user name, an empty third argument and the SchemaMap
		// option; the password goes in on standard input.
		String[] result = run("secret\n", "localhost:" + server.port(), "admin@example.com", "", "SchemaMap=" + maps.resolve("sample"));
		String out = result[1];
		assertEquals("0", result[0], out);
		assertTrue(out.contains("Password: "), out);
		assertTrue(out.contains("Connected\nDriver Name:    Salesforce\nDriver Version: 5.1\nDatabase Name:  Salesforce\nDatabase Version: 39.0\n"), out);
		// Splitting with limit -1 keeps trailing empties, so the piece count minus one is the
		// number of "Account Id: " lines.
		assertEquals(10, out.split("Account Id: ", -1).length - 1, out);
		assertTrue(out.contains("Account Id: 001000000000001AAA  Account Name: Edge Communications\n"), out);
	}

	@Test
	void emptyUserNameQuits() throws Exception {
		// Only host:port is given and the first input line is empty, so the output must open with
		// the Username prompt followed by the quitting error.
		String[] result = run("\n", "localhost:" + server.port());
		assertEquals("1", result[0], result[1]);
		assertTrue(result[1].startsWith("Username: Error: com.ellefen.jdbc.samples.SampleException: Quitting"), result[1]);
	}
}
