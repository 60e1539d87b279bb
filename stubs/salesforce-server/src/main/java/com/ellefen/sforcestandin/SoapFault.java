/*
 * Stand-in for the faults of Salesforce's partner API: the exception code, its
 * message and the detail element the fault is sent with.
 */
package com.ellefen.sforcestandin;

final class SoapFault extends Exception {

	final String exceptionCode;
	final String detail;

	SoapFault(String exceptionCode, String detail, String message) {
		super(exceptionCode + ": " + message);
		this.exceptionCode = exceptionCode;
		this.detail = detail;
	}

	static SoapFault invalidLogin() {
		return new SoapFault("INVALID_LOGIN", "LoginFault", "Invalid username, password, security token; or user locked out.");
	}

	static SoapFault invalidSession() {
		return new SoapFault("INVALID_SESSION_ID", "UnexpectedErrorFault", "Invalid Session ID found in SessionHeader: Illegal Session");
	}

	static SoapFault malformedQuery(String message) {
		return new SoapFault("MALFORMED_QUERY", "MalformedQueryFault", message);
	}

	static SoapFault invalidType(String name) {
		return new SoapFault("INVALID_TYPE", "InvalidSObjectFault", "sObject type '" + name + "' is not supported.");
	}

	static SoapFault invalidField(String name, String object) {
		return new SoapFault("INVALID_FIELD", "InvalidFieldFault", "No such column '" + name + "' on entity '" + object + "'.");
	}

	static SoapFault invalidLocator() {
		return new SoapFault("INVALID_QUERY_LOCATOR", "InvalidQueryLocatorFault", "invalid query locator");
	}

	static SoapFault unknown(String message) {
		return new SoapFault("UNKNOWN_EXCEPTION", "UnexpectedErrorFault", message);
	}
}
