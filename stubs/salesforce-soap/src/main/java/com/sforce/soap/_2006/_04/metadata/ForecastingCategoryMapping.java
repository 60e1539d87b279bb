// Stand-in for ForecastingCategoryMapping, generated from Salesforce's Metadata WSDL, which this tree lacks.
package com.sforce.soap._2006._04.metadata;

public class ForecastingCategoryMapping {
}
