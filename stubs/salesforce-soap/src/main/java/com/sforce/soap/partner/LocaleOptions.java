// Stand-in for LocaleOptions, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class LocaleOptions {
}
