// Stand-in for Logout, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class Logout {
}
