/*
 * Models a table backed by a custom object: it collects column definitions parsed from a
 * parenthesized SQL column list and turns them into metadata objects, namely a CustomObject with
 * its name field and a list of CustomFields. Table names get the "__c" suffix in setName, and
 * getTableName returns that suffixed form. Two static helpers render a column list back into
 * CREATE TABLE or CREATE NATIVE TABLE text. getCustomFields and findPrimaryField cast every column
 * to CustomFieldDefinition, so only that type may be added as a column.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.AdapterConnection;
import com.ellefen.sforcecloud.adapter.Response;
import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;
import com.ellefen.sforcecloud.adapter.metadata.ColumnMetadata;
import com.ellefen.sforcecloud.adapter.metadata.RequestMetadata;
import com.ellefen.sforcecloud.adapter.metadata.Schema;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.sql.SqlWriter;
import com.sforce.soap._2006._04.metadata.CustomField;
import com.sforce.soap._2006._04.metadata.CustomObject;
import com.sforce.soap._2006._04.metadata.DeploymentStatus;
import com.sforce.soap._2006._04.metadata.FieldType;
import com.sforce.soap._2006._04.metadata.SharingModel;

import java.util.ArrayList;

public class CustomObjectTable extends Response {

	static String REVISION = "$Revision: #1 $";

	String name;
	RequestMetadata definition;

	CustomObjectTable(RequestMetadata requestMetadata) {
		this.definition = requestMetadata;
	}

	@Override
	public String getTableName() {
		return name;
	}

	@Override
	public void setName(String name) {
		// The base class receives the name as given, while this class keeps a suffixed copy:
		// "Invoice" becomes "Invoice__c", and "Invoice__c" is kept unchanged.
		super.setName(name);
		if (!name.endsWith("__c"))
			this.name = name + "__c";
		else
			this.name = name;
	}

	@Override
	public void writeColumnList(AdapterConnection connection, SqlWriter writer)
			throws DriverException {
		// Read the parenthesized column list.
		writer.expect("(");
		// Each identifier starts a new field definition, and the loop repeats while the next token
		// is a comma, so "(a ..., b ...)" yields two columns.
		do {
			CustomFieldDefinition cfd = new CustomFieldDefinition();
			cfd.parseAlter(connection, this, writer.readIdentifier(), writer);
			addColumn(cfd);
		} while (writer.nextToken().equals(","));
		writer.end();
		writer.expect(")");
	}

	final ArrayList<CustomField> getCustomFields() {
		ArrayList<CustomField> customFields = new ArrayList<CustomField>();
		int i, fieldCount = getColumnCount();
		for (i = 0; i < fieldCount; i++) {
			CustomFieldDefinition cfd = (CustomFieldDefinition) getColumn(i);
			// Columns with typeMatchFlag set are left out of the returned list.
			if (!cfd.typeMatchFlag)
				customFields.add(cfd.getCustomField());
		}
		return customFields;
	}

	final CustomObject toCustomObject() {
		CustomObject customObject = new CustomObject();

		// Set Full Name.
		customObject.setFullName(getTableName());

		// Set Deployment Status.
		customObject.setDeploymentStatus(DeploymentStatus.DEPLOYED);

		// Set Activities.
		customObject.setEnableActivities(true);

		// Set Label
		String label = getName();
		customObject.setLabel(label);
		// The plural label only appends "s", so "Invoice" gives "Invoices".
		customObject.setPluralLabel(label + "s");

		// Set Sharing Model.
		customObject.setSharingModel(SharingModel.READ_WRITE);

		// Set Name Field.
		CustomField nameField = new CustomField();
		nameField.setLabel("Name");
		// The name field shares the object's full name.
		nameField.setFullName(customObject.getFullName());
		nameField.setType(FieldType.TEXT);
		// The name field stays TEXT unless the id-flagged column is AUTO_NUMBER, in which case it
		// copies that type and any starting number.
		CustomFieldDefinition primaryKeyField = findPrimaryField();
		if (primaryKeyField != null) {
			CustomField primaryField = primaryKeyField.getCustomField();
			if (primaryField.getType() == FieldType.AUTO_NUMBER) {
				nameField.setType(FieldType.AUTO_NUMBER);
				Integer startingNumber = primaryField.getStartingNumber();
				if (startingNumber != null)
					nameField.setStartingNumber(startingNumber);
			}
		}
		customObject.setNameField(nameField);

		return customObject;
	}

	/**
	 * Returns the first column whose idFlag is set, or null when no column has one.
	 */
	final CustomFieldDefinition findPrimaryField() {
		int i, fieldCount = getColumnCount();
		for (i = 0; i < fieldCount; i++) {
			CustomFieldDefinition cfd = (CustomFieldDefinition) getColumn(i);
			if (cfd.idFlag)
				return cfd;
		}
		return null;
	}

	static String buildCreateTableSql(ColumnList2 columns)
			throws DriverException {

		// Nothing is built unless the source is enabled
		StringBuilder sb = new StringBuilder();
		// A disabled source yields an empty string instead of SQL.
		if (!columns.getSource().isEnabled())
			return sb.toString();

		// Assemble SQL string.
		sb.append("CREATE").append(" ");
		sb.append("TABLE").append(" ");
		sb.append(columns.getName());
		sb.append(" ").append("(");

		// The first flag puts ", " only between column specs, never before the first one.
		boolean first = true;
		int i, colCount = columns.getColumnCount();
		for (i = 0; i < colCount; i++) {
			SchemaColumn column = columns.getColumn(i);
			if (first)
				first = false;
			else
				sb.append(", ");
			CustomFieldDefinition.appendColumnSpec(sb, column);
		}

		// Constraints come after all column specs and still sit inside the closing parenthesis.
		for (i = 0; i < colCount; i++) {
			CustomFieldDefinition.appendConstraints(sb, columns.getColumn(i));
		}

		sb.append(")");
		return sb.toString();
	}

	static String buildCreateNativeTableSql(ColumnList2 columns)
			throws DriverException {

		// Nothing is built unless the source is enabled
		StringBuilder sb = new StringBuilder();
		if (!columns.getSource().isEnabled())
			return sb.toString();

		sb.append("CREATE").append(" ");
		sb.append("NATIVE").append(" ");
		sb.append("TABLE").append(" ");
		sb.append(columns.getName());
		sb.append(" ").append("(");

		boolean first = true;
		int i, colCount = columns.getColumnCount();
		for (i = 0; i < colCount; i++) {
			SchemaColumn column = columns.getColumn(i);
			ColumnMetadata metadata = column.getField();
			// The native form keeps only the column named "Name" and custom columns, and the comma
			// logic counts only the columns it keeps.
			if (metadata.getName().equals("Name") || metadata.isCustom()) {
				if (first)
					first = false;
				else
					sb.append(", ");
				CustomFieldDefinition.appendFieldSpec(sb, column);
			}
		}

		sb.append(")");
		return sb.toString();
	}

	@Override
	public Schema getSchema() {
		// The schema is taken from the parent of the request metadata passed to the constructor.
		return definition.getParent().getSchema();
	}
}
