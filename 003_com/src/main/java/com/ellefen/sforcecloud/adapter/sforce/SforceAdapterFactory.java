/*
 * Plugs the Salesforce adapter into the engine. It turns URLs and options into connection
 * settings, opens the MetadataApi connection, logs in through PartnerClient, and builds the table
 * and session objects for defining custom objects. One error factory, with a logger named from the
 * base name, is shared by every settings object, connection and session it makes. The list of
 * mapped tables carries a SchemaCache, and fillTypeMap copies that cache's changed-object types
 * into the caller's map.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.AdapterConnection;
import com.ellefen.sforcecloud.adapter.AdapterConnection2;
import com.ellefen.sforcecloud.adapter.AdapterContext;
import com.ellefen.sforcecloud.adapter.AdapterFactory;
import com.ellefen.sforcecloud.adapter.AdapterOptions;
import com.ellefen.sforcecloud.adapter.Response;
import com.ellefen.sforcecloud.adapter.RowCounter;
import com.ellefen.sforcecloud.adapter.Session;
import com.ellefen.sforcecloud.adapter.metadata.ColumnList;
import com.ellefen.sforcecloud.adapter.metadata.RequestMetadata;
import com.ellefen.sforcecloud.error.DriverException;

import java.util.HashMap;
import java.util.logging.Logger;

/**
 * The Salesforce adapter, as MetadataManager loads it by name. It owns the
 * tables it maps, and remembers the objects changed by DDL.
 */
public class SforceAdapterFactory extends AdapterFactory implements RequestHandler {
    static String revision = "$Revision: #1 $";

    /**
     * The Salesforce API version the adapter speaks.
     */
    static final String DRIVER_NAME = "39.0";

    final SforceErrorFactory errors;
    /**
     * Owns the tables described so far. The SchemaCache set in the constructor is what fillTypeMap
     * later casts and reads, so the cache must stay a SchemaCache.
     */
    private final ColumnList metadataTables = new ColumnList(this);

    public SforceAdapterFactory(String baseName) {
        // The logger is named after the base name, and every error the adapter reports goes
        // through this one factory.
        this.errors = new SforceErrorFactory(Logger.getLogger("datadirect.cloud.adapter." + baseName));
        metadataTables.setCache(new SchemaCache());
    }

    @Override
    public AdapterConnection2 parse(String url) throws DriverException {
        // parse and convertOptions build the same settings type, one from the URL and one from the
        // options' remainder.
        return new ConnectionSettings(url, errors);
    }

    @Override
    public AdapterOptions loadOptions(String url) throws DriverException {
        return new SforceAdapterProperties(url, errors);
    }

    @Override
    public ConnectionSettings convertOptions(AdapterOptions options) throws DriverException {
        return new ConnectionSettings(options.getRemainder(), errors);
    }

    @Override
    public AdapterConnection createConnection(AdapterContext context, AdapterConnection2 connection2, RequestMetadata hints) throws DriverException {
        // The cast needs the settings to come from parse or convertOptions of this factory.
        return new MetadataApi(this, context, (ConnectionSettings)connection2, hints);
    }

    /**
     * A custom object to create in the request's schema; the fields every custom
     * object has are its existing fields.
     */
    @Override
    public Response describe(RequestMetadata request) throws DriverException {
        HashMap<String, Integer> fields = new HashMap<String, Integer>();
        fields.put("ID", Integer.valueOf(SqlTypes.ID));
        fields.put("NAME", Integer.valueOf(SqlTypes.TEXT));
        fields.put("ISDELETED", Integer.valueOf(SqlTypes.CHECKBOX));
        // Zero codes mark the date fields as existing without a type code: they count for
        // isTypeMatch but not for isIdField.
        fields.put("CREATEDDATE", Integer.valueOf(0));
        fields.put("LASTMODIFIEDDATE", Integer.valueOf(0));
        fields.put("SYSTEMMODSTAMP", Integer.valueOf(0));
        // Keys are upper-case because ObjectDefinition looks names up by their upper-case form.
        request.getParent().setSchema(new ObjectDefinition("Id", fields));
        return new CustomObjectTable(request);
    }

    @Override
    public Session openSession() throws DriverException {
        return new CustomFieldDefinition();
    }

    /**
     * Logs in: the session the connection makes its calls through.
     */
    PartnerClient createSession(Logger logger, ConnectionSettings settings, RowCounter counter) throws DriverException {
        PartnerClient session = new PartnerClient(logger, errors);
        // Login happens before the session is returned, so a failed login throws here and no
        // session escapes.
        session.login(settings, counter);
        return session;
    }

    /**
     * The tables described so far, with their cache.
     */
    ColumnList getMetadataTables() {
        return metadataTables;
    }

    @Override
    public void fillTypeMap(HashMap<String, Integer> map) {
        ((SchemaCache)metadataTables.getCache()).fill(map);
    }
}
