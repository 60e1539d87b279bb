package com.sforce.soap.partner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.sforcestandin.SalesforceStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * CXF's sample client of the partner API (S9), run as a program against the
 * stand-in, with the WSDL the stand-in serves.
 */
class SoapSoapClientTest {

	@Test
	void runsEveryOperationAndPrintsItsResultOrFault() throws Exception {
		SalesforceStandIn server = SalesforceStandIn.start("--port", "0");
		try {
			// Under Surefire the test class path is in its own property; otherwise java.class.path
			// is used.
			String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
			java.lang.Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-cp", cp,
				Soap_Soap_Client.class.getName(), "http://localhost:" + server.port() + "/services/Soap/u/39.0?wsdl").start();
			// Standard error is read to its end and discarded before standard output is read, and
			// each read returns only when the child closes that stream.
			p.getErrorStream().transferTo(java.io.OutputStream.nullOutputStream());
			String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(p.waitFor(60, TimeUnit.SECONDS));
			assertEquals(0, p.exitValue(), out);
			// A split limit of -1 keeps trailing empty pieces, so the number of pieces minus one
			// is exactly the number of times "Invoking " occurs.
			assertEquals(57, out.split("Invoking ", -1).length - 1, out);
			assertTrue(out.contains("Invoking login...\nExpected exception: LoginFault has occurred.\ncom.sforce.soap.partner.LoginFault: INVALID_LOGIN: "), out);
			assertTrue(out.contains("Invoking create...\nExpected exception: UnexpectedErrorFault has occurred.\n"
				+ "com.sforce.soap.partner.UnexpectedErrorFault: INVALID_SESSION_ID: Invalid Session ID found in SessionHeader: Illegal Session\n"), out);
			assertTrue(out.contains("Invoking describeTabs...\ndescribeTabs.result=null\n"), out);
		}
		finally {
			server.stop();
		}
	}
}
