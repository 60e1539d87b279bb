// Stand-in for DescribeKnowledgeSettings, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class DescribeKnowledgeSettings {
}
