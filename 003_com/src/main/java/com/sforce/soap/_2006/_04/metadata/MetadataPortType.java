/*
 * Declares the client-side contract for a SOAP metadata service. JAX-WS annotations bind each
 * method to one operation, whose request and response are wrapped in the named element classes of
 * this package. Create, update, upsert, delete, rename, read, list, describe, deploy and retrieve
 * are all exposed as plain calls on a proxy. Deploy and retrieve return an AsyncResult rather than
 * a finished result, while separate check methods take a String process id and return a
 * DeployResult or RetrieveResult, so the work is started with one call and its outcome is read
 * with another. Session, call-option, all-or-none and debugging values travel as SOAP headers, not
 * as body elements.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.jws.WebMethod;
import com.ellefen.sforce.externals.javax.jws.WebParam;
import com.ellefen.sforce.externals.javax.jws.WebResult;
import com.ellefen.sforce.externals.javax.jws.WebService;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.ws.Holder;
import com.ellefen.sforce.externals.javax.xml.ws.RequestWrapper;
import com.ellefen.sforce.externals.javax.xml.ws.ResponseWrapper;

import java.util.List;

/**
 * This targetNamespace is repeated on every method, result, wrapper and parameter below, so
 * editing it means keeping all of them in step. Each of the fifteen methods takes a SessionHeader
 * header, and all but describeValueType also take CallOptions. Only the four batch write methods
 * (create, update, upsert, delete) take AllOrNoneHeader, and only deploy and
 * deployRecentValidation take DebuggingHeader. checkDeployStatus is the one method with an output
 * header: the caller passes in a Holder and reads its value after the call returns to get the
 * DebuggingInfo.
 */
@WebService(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "MetadataPortType")
@XmlSeeAlso({
    // Listing ObjectFactory here makes JAXB load it together with this interface, so the element
    // factories and types it declares are registered in the binding context used to marshal and
    // unmarshal proxy calls.
    ObjectFactory.class
})
public interface MetadataPortType {


    /**
     * 
     * @param metadata
     * @param allOrNoneHeader
     * @param sessionHeader
     * @param callOptions
     * @return
     *     returns java.util.List<com.sforce.soap._2006._04.metadata.SaveResult>
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "updateMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.UpdateMetadata")
    @ResponseWrapper(localName = "updateMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.UpdateMetadataResponse")
    public List<SaveResult> updateMetadata(
        @WebParam(name = "metadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<Metadata> metadata,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        AllOrNoneHeader allOrNoneHeader);

    /**
     * 
     * @param asOfVersion
     * @param sessionHeader
     * @param callOptions
     * @return
     *     returns com.sforce.soap._2006._04.metadata.DescribeMetadataResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "describeMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DescribeMetadata")
    @ResponseWrapper(localName = "describeMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DescribeMetadataResponse")
    public DescribeMetadataResult describeMetadata(
        @WebParam(name = "asOfVersion", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        double asOfVersion,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param metadata
     * @param allOrNoneHeader
     * @param sessionHeader
     * @param callOptions
     * @return
     *     returns java.util.List<com.sforce.soap._2006._04.metadata.UpsertResult>
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "upsertMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.UpsertMetadata")
    @ResponseWrapper(localName = "upsertMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.UpsertMetadataResponse")
    public List<UpsertResult> upsertMetadata(
        @WebParam(name = "metadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<Metadata> metadata,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        AllOrNoneHeader allOrNoneHeader);

    /**
     * 
     * @param fullNames
     * @param allOrNoneHeader
     * @param sessionHeader
     * @param callOptions
     * @param type
     * @return
     *     returns java.util.List<com.sforce.soap._2006._04.metadata.DeleteResult>
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "deleteMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeleteMetadata")
    @ResponseWrapper(localName = "deleteMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeleteMetadataResponse")
    public List<DeleteResult> deleteMetadata(
        @WebParam(name = "type", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String type,
        @WebParam(name = "fullNames", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<String> fullNames,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        AllOrNoneHeader allOrNoneHeader);

    /**
     * 
     * @param zipFile
     * @param deployOptions
     * @param sessionHeader
     * @param debuggingHeader
     * @param callOptions
     * @return
     *     returns com.sforce.soap._2006._04.metadata.AsyncResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "deploy", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.Deploy")
    @ResponseWrapper(localName = "deployResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeployResponse")
    public AsyncResult deploy(
        @WebParam(name = "ZipFile", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        byte[] zipFile,
        @WebParam(name = "DeployOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        DeployOptions deployOptions,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "DebuggingHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param retrieveRequest
     * @param sessionHeader
     * @param callOptions
     * @return
     *     returns com.sforce.soap._2006._04.metadata.AsyncResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "retrieve", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.Retrieve")
    @ResponseWrapper(localName = "retrieveResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.RetrieveResponse")
    public AsyncResult retrieve(
        @WebParam(name = "retrieveRequest", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        RetrieveRequest retrieveRequest,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param includeZip
     * @param sessionHeader
     * @param callOptions
     * @param asyncProcessId
     * @return
     *     returns com.sforce.soap._2006._04.metadata.RetrieveResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "checkRetrieveStatus", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CheckRetrieveStatus")
    @ResponseWrapper(localName = "checkRetrieveStatusResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CheckRetrieveStatusResponse")
    public RetrieveResult checkRetrieveStatus(
        @WebParam(name = "asyncProcessId", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String asyncProcessId,
        @WebParam(name = "includeZip", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        boolean includeZip,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param newFullName
     * @param sessionHeader
     * @param callOptions
     * @param oldFullName
     * @param type
     * @return
     *     returns com.sforce.soap._2006._04.metadata.SaveResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "renameMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.RenameMetadata")
    @ResponseWrapper(localName = "renameMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.RenameMetadataResponse")
    public SaveResult renameMetadata(
        @WebParam(name = "type", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String type,
        @WebParam(name = "oldFullName", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String oldFullName,
        @WebParam(name = "newFullName", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String newFullName,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param metadata
     * @param allOrNoneHeader
     * @param sessionHeader
     * @param callOptions
     * @return
     *     returns java.util.List<com.sforce.soap._2006._04.metadata.SaveResult>
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "createMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CreateMetadata")
    @ResponseWrapper(localName = "createMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CreateMetadataResponse")
    public List<SaveResult> createMetadata(
        @WebParam(name = "metadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<Metadata> metadata,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        AllOrNoneHeader allOrNoneHeader);

    /**
     * 
     * @param asOfVersion
     * @param queries
     * @param sessionHeader
     * @param callOptions
     * @return
     *     returns java.util.List<com.sforce.soap._2006._04.metadata.FileProperties>
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "listMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.ListMetadata")
    @ResponseWrapper(localName = "listMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.ListMetadataResponse")
    public List<FileProperties> listMetadata(
        @WebParam(name = "queries", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<ListMetadataQuery> queries,
        @WebParam(name = "asOfVersion", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        double asOfVersion,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param sessionHeader
     * @param callOptions
     * @param string
     * @return
     *     returns com.sforce.soap._2006._04.metadata.CancelDeployResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "cancelDeploy", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CancelDeploy")
    @ResponseWrapper(localName = "cancelDeployResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CancelDeployResponse")
    public CancelDeployResult cancelDeploy(
        @WebParam(name = "String", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String string,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param includeDetails
     * @param sessionHeader
     * @param callOptions
     * @param asyncProcessId
     * @param debuggingInfo
     * @return
     *     returns com.sforce.soap._2006._04.metadata.DeployResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "checkDeployStatus", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CheckDeployStatus")
    @ResponseWrapper(localName = "checkDeployStatusResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CheckDeployStatusResponse")
    public DeployResult checkDeployStatus(
        @WebParam(name = "asyncProcessId", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String asyncProcessId,
        @WebParam(name = "includeDetails", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        boolean includeDetails,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "DebuggingInfo", targetNamespace = "http://soap.sforce.com/2006/04/metadata", mode = WebParam.Mode.OUT, header = true)
        Holder<DebuggingInfo> debuggingInfo);

    /**
     * 
     * @param type
     * @param sessionHeader
     * @return
     *     returns com.sforce.soap._2006._04.metadata.DescribeValueTypeResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "describeValueType", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DescribeValueType")
    @ResponseWrapper(localName = "describeValueTypeResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DescribeValueTypeResponse")
    public DescribeValueTypeResult describeValueType(
        @WebParam(name = "type", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String type,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader);

    /**
     * 
     * @param fullNames
     * @param sessionHeader
     * @param callOptions
     * @param type
     * @return
     *     returns com.sforce.soap._2006._04.metadata.ReadResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "readMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.ReadMetadata")
    @ResponseWrapper(localName = "readMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.ReadMetadataResponse")
    public ReadResult readMetadata(
        @WebParam(name = "type", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String type,
        @WebParam(name = "fullNames", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<String> fullNames,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param validationId
     * @param sessionHeader
     * @param debuggingHeader
     * @param callOptions
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "deployRecentValidation", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeployRecentValidation")
    @ResponseWrapper(localName = "deployRecentValidationResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeployRecentValidationResponse")
    public String deployRecentValidation(
        @WebParam(name = "validationId", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String validationId,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "DebuggingHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

}
