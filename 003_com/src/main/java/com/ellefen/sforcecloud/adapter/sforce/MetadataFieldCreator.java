package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;
import com.ellefen.sforcecloud.adapter.metadata.ColumnMetadata;
import com.ellefen.sforcecloud.adapter.metadata.ItemMetadata;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;
import com.ellefen.sforcecloud.adapter.metadata.SchemaInfo;
import com.ellefen.sforcecloud.adapter.metadata.TableMetadata;
import com.ellefen.sforcecloud.error.DriverException;
import com.sforce.soap._2006._04.metadata.CustomField;
import com.sforce.soap._2006._04.metadata.CustomObject;
import com.sforce.soap._2006._04.metadata.FieldType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Create, delete and modify custom objects and their fields using the
 * metadata api.
 *
 * This class creates custom objects and creates and deletes custom fields
 * in existing custom objects. It uses the metadata WebService API for the
 * actual work.
 */
class MetadataFieldCreator {

    private static String revisionTag = "$Revision: #3 $";

    /**
     * Number of fields that can be created in one object.
     */
    private static final int MAX_FIELDS_PER_OBJECT = 500;
    /**
     * Number of external ID fields that can be created in one table.
     */
    private static final int MAX_EXTERNAL_IDS = 7;
    /**
     * The parent API object to perform the work.
     */
    private MetadataApi api;


    /**
     * Creates a new instance of MetadataFieldCreator.
     */
    MetadataFieldCreator(MetadataApi api) {
        this.api = api;
    }

    /**
     * Create a new <code>CustomObject</code> object in the Force platform.
     *
     * The object is created first, then its fields are added in batches.
     * If adding the fields fails, the new object is deleted again unless
     * the failure was a timeout or a communication failure.
     *
     * @param cof The table describing the new object.
     * @throws DriverException If the metadata calls fail.
     */
    final HashMap<String, Integer> createCustomObject(CustomObjectTable cof)
            throws DriverException {

        ArrayList<CustomField> fields = cof.getCustomFields();
        int extIdCount = 0;

        int fcount = fields.size();
        // Both limits are checked before any remote call, so a request over either limit creates
        // nothing.
        if (fcount > MAX_FIELDS_PER_OBJECT){
            throw api.errors.badPosition(MAX_FIELDS_PER_OBJECT);
        }

        for (int i=0; i < fcount; i++){
            // A null flag counts as not being an external ID.
            Boolean flag = fields.get(i).isExternalId();
            if (flag != null && flag) {
                extIdCount++;
            }
        }
        if (extIdCount > MAX_EXTERNAL_IDS){
            throw api.errors.badSize(MAX_EXTERNAL_IDS);
        }

        // count fields toward governor.
        api.reserveCallGovernor(fields.size());

        // name prefix, if any.
        String namespace = api.getOrganizationNamespace();
        // create the object first; the fields are added afterwards.
        CustomObject cof2 = cof.toCustomObject();

        // The object is created by itself first. The fields, named Object.Field, are then added to
        // it in the batches below.
        ArrayList<CustomObject> ales = new ArrayList<CustomObject>(1);
        ales.add(cof2);
        if(!api.createMetadata2(ales)){
            throw new DriverException("Failed to create metadata.", "HY000", SforceErrorFactory.METADATA_CODE);
        }

        try {
            // now prefix the field names.
            if(namespace != null && namespace.length() > 0){
                for(int i=0; i < fields.size(); i++){
                    CustomField cf = fields.get(i);
                    String fname = cf.getFullName();

                    int ix = fname.indexOf(".");
                    String a = fname.substring(0, ix);
                    a += ".";
                    a += api.getOrganizationNamespace();
                    a += "__";
                    a += fname.substring(ix+1);
                    cf.setFullName(a);
                }
            }

            // now add the fields in batches.
            ArrayList<CustomField> ales2 = new ArrayList<CustomField>();
            int pos = 0;
            int nlef = fields.size();
            // maxcall must be positive; otherwise nlef never drops and the loop does not end.
            // Example: 23 fields with maxcall 10 are sent as 10, 10 and 3.
            int maxcall = api.getComponentsPerCall();
            while(nlef > 0){
                int npos = Math.min(nlef, maxcall);
                ales2.clear();
                for(int i=0; i < npos; i++){
                    CustomField cf = fields.get(i+pos);
                    ales2.add(cf);
                }

                // Fields from earlier batches are already saved when a later batch fails.
                if(!api.createMetadata2(ales2)){
                    throw new DriverException("Failed to create metadata.", "HY000", SforceErrorFactory.METADATA_CODE);
                }

                nlef -= npos;
                pos  += npos;
            }

            // A DriverException from here is inside the try, so it also leads to the new object
            // being deleted.
            api.enableFieldAccess(fields);
        } catch(DriverException thr) {
            // never clean up after a timeout or a communication failure.
            String vv = thr.getSqlState();
            // HYT00 is a timeout and 08S01 a communication failure. After either one the server
            // state is unknown, so no delete is tried.
            if(vv.equals("HYT00") || vv.equals("08S01")){
                // skip.
            } else {
                // delete the unfinished object.
                try {
                    // Any failure to delete is dropped so that the caller sees the error that
                    // started the cleanup.
                    String ename = cof2.getFullName();
                    ArrayList<String> ales4 = new ArrayList<String>(1);
                    ales4.add(ename);
                    if(!api.deleteMetadata2("CustomObject", ales4)){
                        throw new DriverException("Failed to delete metadata.", "HY000", SforceErrorFactory.METADATA_CODE);
                    }
                } catch(DriverException ee) {
                    // eat this and throw the first error.
                }
            }

            // rethrow the original error.
            throw thr;
        }

        HashMap<String, Integer> ddls = new HashMap<String, Integer>();
        // The new object and every reference target are passed to the schema cache. A column that
        // refers back to the new object replaces its 2 with 3.
        ddls.put(cof2.getFullName(), 2);

        int len = cof.getColumnCount();
        for(int pos = 0; pos < len; pos++){
            // Every column of the table must be a CustomFieldDefinition.
            CustomFieldDefinition cfd = (CustomFieldDefinition)cof.getColumn(pos);
            SchemaInfo target = cfd.getReferenceTarget();
            if(target != null){
                ddls.put(target.getName(), 3);
            }
        }

        SchemaCache mcache =
                (SchemaCache)api.getOwner().getMetadataTables().getCache();
        mcache.store(ddls);

        return ddls;
    }

    /**
     * Create a new custom field in the Force platform.
     *
     * The field access is enabled after successful creation.
     *
     * @param table The source object for which we are adding a field.
     * @param cfd The custom field to be added.
     * @throws DriverException If the metadata calls fail.
     */
    final HashMap<String, Integer> addCustomField(
            ColumnList2 table,
            CustomFieldDefinition cfd,
            int flags)
            throws DriverException {

        TableMetadata tmd = table.getTable();
        CustomField cf = cfd.getCustomField();
        ArrayList<CustomField> ku = new ArrayList<CustomField>(1);
        ku.add(cf);
        // The field is created alone. If enableFieldAccess then fails, the field stays created.
        if(!api.createMetadata2(ku)){
            throw new DriverException("Failed to create metadata.", "HY000", SforceErrorFactory.METADATA_CODE);
        }

        // now enable field access.
        ArrayList<CustomField> ales2 = new ArrayList<CustomField>();
        ales2.add(cf);
        api.enableFieldAccess(ales2);

        HashMap<String, Integer> ddls = new HashMap<String, Integer>();
        ddls.put(tmd.getName(), 3);

        // The reference target, if any, is reported as changed along with the table.
        SchemaInfo target = cfd.getReferenceTarget();
        if(target != null){
            ddls.put(target.getName(), 3);
        }

        return ddls;
    }

    /**
     * Delete a custom field in the Force platform.
     *
     * @param cmd The column to delete.
     * @throws DriverException If the metadata call fails.
     */
    final HashMap<String, Integer> dropCustomField(SchemaColumn cmd)
            throws DriverException {

        ColumnMetadata col = cmd.getField();
        TableMetadata tbl = cmd.getTable().getTable();
        // Example: Order__c and Amount__c give Order__c.Amount__c.
        String fqn = tbl.getName() + "." + col.getName();
        ArrayList<String> ales = new ArrayList<String>(1);
        ales.add(fqn);
        if(!api.deleteMetadata2("CustomField", ales)){
            throw new DriverException("Failed to delete metadata.", "HY000", SforceErrorFactory.METADATA_CODE);
        }

        HashMap<String, Integer> ddls = new HashMap<String, Integer>();
        ddls.put(tbl.getName(), 3);

        // report the related item as changed, too.
        if(col.getType() == 20){
            ItemMetadata item = tbl.findItemFor(col);
            if(item != null){
                ddls.put(item.getName(), 3);
            }
        }

        return ddls;
    }

    /**
     * Create a lookup field in a custom object.
     *
     * The existing field is deleted and created again as a
     * <code>Lookup</code> or <code>MasterDetail</code> field.
     *
     * @param tbl The object in which the field should be created.
     * @param cmd INFORMATION_SCHEMA column where we read the name of the
     * lookup field.
     * @param parent The object the field refers to.
     * @throws DriverException If the metadata calls fail.
     */
    final HashMap<String, Integer> createLookupField(
            ColumnList2 tbl,
            SchemaColumn cmd,
            SchemaInfo parent)
            throws DriverException {

        String flabel = cmd.getName2();

        ColumnMetadata col = cmd.getField();
        if (col.getKind() != 18 ||
            col.getType() != 21) {
            throw api.errors.indexNotFound();
        }

        TableMetadata tmd = tbl.getTable();

        // the table must be empty.
        int count = api.countTable((SforceTable)tmd);
        // The count runs before the delete, so a table that holds rows keeps its field unchanged.
        if(count != 0){
            throw api.errors.tableNotFound();
        }

        // first drop the old field.
        String fqn = tmd.getName() + "." + col.getName();
        // cf starts with the old type, which is replaced below once the old field has been
        // deleted.
        CustomField cf = new CustomField();
        cf.setFullName(fqn);
        cf.setType(col.getFieldType());

        ArrayList<String> aleg = new ArrayList<String>(1);
        aleg.add(fqn);
        if(!api.deleteMetadata2("CustomField", aleg)){
            throw new DriverException("Failed to delete metadata.", "HY000", SforceErrorFactory.METADATA_CODE);
        }

        // the relationship name is the table name without its "__c" suffix
        // plus the field label, cut to 40 characters.
        cf.setLabel(flabel);
        if(col.isMasterDetail()){
            cf.setType(FieldType.MASTER_DETAIL);
            // Master-detail fields get relationship order 0 and are marked unique.
            cf.setRelationshipOrder(0);
            cf.setUnique(true);
        } else {
            cf.setType(FieldType.LOOKUP);
        }

        cf.setReferenceTo(parent.getName());
        // Example: table Order__c and label Customer give OrderCustomer. Only a trailing __c is
        // removed, and the result is cut to 40 characters.
        String lstr = tmd.getName();
        if(lstr.endsWith("__c")){
            lstr = lstr.substring(0, lstr.length()-3);
        }
        lstr += flabel;
        if(lstr.length() > 40){
            lstr = lstr.substring(0, 40);
        }
        cf.setRelationshipName(lstr);
        cf.setRelationshipLabel(lstr);
        ArrayList<CustomField> ales2 = new ArrayList<CustomField>(1);
        ales2.add(cf);
        if(!api.createMetadata2(ales2)){
            throw new DriverException("Failed to create metadata.", "HY000", SforceErrorFactory.METADATA_CODE);
        }

        // now enable field access.
        ArrayList<CustomField> ales3 = new ArrayList<CustomField>();
        ales3.add(cf);
        api.enableFieldAccess(ales3);

        HashMap<String, Integer> ddls = new HashMap<String, Integer>();
        ddls.put(tmd.getName(), 3);
        ddls.put(parent.getName(), 3);
        return ddls;
    }

    /**
     * Delete a custom object and, if requested, the custom objects that
     * depend on it.
     *
     * @param tbl The object to delete.
     * @param cascade Whether the dependent custom objects are deleted, too.
     * @param cdl Receives the names of the dropped and affected objects.
     * @throws DriverException If the metadata call fails.
     */
    final void deleteObjectTree(TableMetadata tbl, boolean cascade, HashMap<String, Integer> cdl)
            throws DriverException {

        String tname = tbl.getName();
        // The object is marked 1 before the recursion, so a cycle such as A to B to A stops when B
        // reaches A.
        cdl.put(tname, 1);

        // delete the dependent custom objects first.
        if(cascade){
            int rlen = tbl.getRelationshipCount();
            for(int  r=0; r < rlen; r++){
                TableMetadata crel = tbl.getRelationship(r).getTarget();
                // Targets that are not custom objects, self references and objects already marked
                // 1 are skipped.
                if(crel == null || !crel.isCustomObject() || crel == tbl
                        || Integer.valueOf(1).equals(cdl.get(crel.getName()))){
                    continue;
                }

                // Dependents are deleted before this object, depth first, and always with cascade.
                deleteObjectTree(crel, true, cdl);
            }
        }

        ArrayList<String> one = new ArrayList<String>(1);
        one.add(tname);
        if(!api.deleteMetadata2("CustomObject", one)){
            throw new DriverException("Failed to delete metadata.", "HY000", SforceErrorFactory.METADATA_CODE);
        }

        // mark the fields as possibly affected unless already recorded.
        int clen = tbl.getFieldCount();
        // Field names are recorded unqualified, so equal names from different objects share one
        // key. A name already in cdl, such as a dropped object, is not overwritten.
        for(int i=0; i < clen; i++){
            String cname = tbl.getFieldAt(i).getFieldName();
            if(cdl.containsKey(cname)){
                continue;
            }
            cdl.put(cname, 3);
        }
    }
}
