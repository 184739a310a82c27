/*
 * Runs a draft to staging to live publication workflow through lifecycle transitions and remote
 * synchronization. The prepare methods move a selected document and its descendants into a target
 * state. For staging and publishing they also move its ancestors up to the domain, then save.
 * stage and publish post a named query to a configured remote server; only an HTTP 200 reply moves
 * the matching documents back to editable states, versioning staged ones and deleting those marked
 * for deletion. Server details come from extension point contributions, and the query names are
 * resolved through QueryModelService.
 */
package org.renterio.ecm.platform.wp.service;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.renterio.common.collections.ScopeType;
import org.renterio.common.utils.Base64;
import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.DocumentRef;
import org.renterio.ecm.core.search.api.client.querymodel.QueryModelService;
import org.renterio.ecm.core.search.api.client.querymodel.descriptor.QueryModelDescriptor;
import org.renterio.ecm.platform.wp.Constants;
import org.renterio.runtime.api.Framework;
import org.renterio.runtime.model.ComponentInstance;
import org.renterio.runtime.model.DefaultComponent;
import org.renterio.runtime.transaction.TransactionHelper;

/**
 * Publication Service Implementation
 *
 */
public class PublicationServiceImpl extends DefaultComponent implements
        PublicationService {

    private Log log = LogFactory.getLog(PublicationServiceImpl.class);

    public static final String STAGING_SERVER_DETAILS_EP = "stagingServerDetails";

    public static final String LIVE_SERVER_DETAILS_EP = "liveServerDetails";

    /**
     * Set by registerContribution, and a later contribution replaces an earlier one. It is null
     * until contributed, in which case stage throws IllegalStateException.
     */
    protected ServerDetailsDescriptor stagingServerDetails;

    /**
     * Same rule for the live server: publish throws IllegalStateException while this is null.
     */
    protected ServerDetailsDescriptor liveServerDetails;

    @Override
    public void registerContribution(Object contribution,
            String extensionPoint, ComponentInstance contributor)
            throws Exception {
        // Contributions to any other extension point are ignored without error.
        if (STAGING_SERVER_DETAILS_EP.equals(extensionPoint)) {
            stagingServerDetails = (ServerDetailsDescriptor) contribution;
        } else if (LIVE_SERVER_DETAILS_EP.equals(extensionPoint)) {
            liveServerDetails = (ServerDetailsDescriptor) contribution;
        }
    }

    public void prepareStaging(CoreSession coreSession,
            DocumentModel documentModel) throws ClientException {
        recursivelyFollowTransition(coreSession, documentModel,
                PublicationConstants.READY_TO_STAGE_TRANSITION,
                PublicationConstants.READY_TO_STAGE_STATE);
        // Follow the transition also on the parents, up to the draft domain
        DocumentModel parent = coreSession.getDocument(documentModel.getParentRef());
        // The walk starts at the direct parent and stops at the draft domain without transitioning
        // it. For /draft-domain/a/b, b and its subtree move first, then a, and then the walk ends.
        while (!PublicationConstants.DRAFT_DOMAIN_PATH.equals(parent.getPath())) {
            // Parents already in readyToStage, for instance from an earlier call on a sibling, are
            // not asked to follow the transition again.
            if (!PublicationConstants.READY_TO_STAGE_STATE.equals(parent.getCurrentLifeCycleState())) {
                parent.followTransition(PublicationConstants.READY_TO_STAGE_TRANSITION);
            }
            parent = coreSession.getDocument(parent.getParentRef());
        }
        // One save persists the transitions of the whole subtree and the ancestor chain.
        coreSession.save();
    }

    /**
     * Depth-first: a node is handled before its children. A node already in toState is left as it
     * is, but its children are still visited.
     */
    protected void recursivelyFollowTransition(CoreSession coreSession, DocumentModel documentModel, String transition, String toState) throws ClientException {
        DocumentRef docRef = documentModel.getRef();
        if (!toState.equals(documentModel.getCurrentLifeCycleState())) {
            documentModel.followTransition(transition);
        }
        if (coreSession.hasChildren(docRef)) {
            for (DocumentModel child : coreSession.getChildren(docRef)) {
                recursivelyFollowTransition(coreSession, child, transition, toState);
            }
        }
    }

    public void preparePublishing(CoreSession coreSession,
            DocumentModel documentModel) throws ClientException {
        recursivelyFollowTransition(coreSession, documentModel,
                PublicationConstants.READY_TO_PUBLISH_TRANSITION,
                PublicationConstants.READY_TO_GO_LIVE_STATE);
        // Follow the transition also on the parents, up to the staging domain
        DocumentModel parent = coreSession.getDocument(documentModel.getParentRef());
        // Same upward walk as prepareStaging, but it stops at the staging domain.
        while (!PublicationConstants.STAGING_DOMAIN_PATH.equals(parent.getPath())) {
            if (!PublicationConstants.READY_TO_GO_LIVE_STATE.equals(parent.getCurrentLifeCycleState())) {
                parent.followTransition(PublicationConstants.READY_TO_PUBLISH_TRANSITION);
            }
            parent = coreSession.getDocument(parent.getParentRef());
        }
        coreSession.save();
    }

    public void prepareStaging(CoreSession coreSession, DocumentModel documentModel,
            Calendar startPublishingDate, Calendar endPublishingDate) throws ClientException {
        prepareStaging(coreSession, documentModel);
        // The query runs after prepareStaging has saved, so it returns this subtree and its
        // ancestors, plus any other documents already ready to stage. All of them get the same
        // dates.
        List<DocumentModel> docs = getDocumentsFromQuery(coreSession, PublicationConstants.QUERY_READY_TO_STAGE_DOCUMENTS);
        for (DocumentModel doc : docs) {
            // Set on the model only; the saveDocument calls inside setStartPublishingDate persist
            // it on the same objects. A null end date is written as given.
            doc.setPropertyValue(Constants.END_PUBLISHING_DATE_PROPERTY_XPATH, endPublishingDate);
        }
        setStartPublishingDate(coreSession, startPublishingDate, docs);
    }

    public void stage(CoreSession coreSession, Calendar startPublishingDate) throws ClientException {
        // setDate true writes the given start date, even if it is null, before synchronizing.
        stage(coreSession, startPublishingDate, true);
    }

    public void stage(CoreSession coreSession) throws ClientException {
        // setDate false keeps the start dates already stored on the documents.
        stage(coreSession, null, false);
    }

    protected void stage(CoreSession coreSession, Calendar startPublishingDate, boolean setDate) throws ClientException {
        if (stagingServerDetails == null) {
            throw new IllegalStateException("No detail provided for the staging server");
        }
        // The list is captured before the remote call, and these same documents receive
        // backToDraft and a version afterwards.
        List<DocumentModel> docs = getDocumentsFromQuery(coreSession, PublicationConstants.QUERY_READY_TO_STAGE_DOCUMENTS);
        if (setDate) {
            setStartPublishingDate(coreSession, startPublishingDate, docs);
        }
        // Commit pending changes before calling the remote server
        TransactionHelper.commitOrRollbackTransaction();
        // A new client is created for each call, and the finally block shuts it down.
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = createHttpPostFor(stagingServerDetails, PublicationConstants.QUERY_TO_BE_STAGED_DOCUMENTS);
        try {
            HttpResponse response = httpClient.execute(httpPost);
            // With any other status the documents stay in readyToStage, so a later stage call
            // picks them up again.
            if (response.getStatusLine().getStatusCode() == 200) {
                // The commit above ended the transaction, so a new one is started before the
                // lifecycle changes.
                TransactionHelper.startTransaction();
                followTransitionAndCreateVersion(coreSession, PublicationConstants.BACK_TO_DRAFT_TRANSITION, docs);
                // Documents marked for removal from staging go back to draft without a version.
                followTransition(coreSession, PublicationConstants.BACK_TO_DRAFT_TRANSITION, PublicationConstants.QUERY_REMOVE_FROM_STAGING_DOCUMENTS);
            }
        } catch (Exception e) {
            // Exceptions, including ClientException from the transitions, are logged and not
            // rethrown.
            log.error("Unable to synchronize with remote server", e);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Saves each document one by one, then saves the session once. An empty list leads only to the
     * session save.
     */
    public void setStartPublishingDate(CoreSession coreSession, Calendar startPublishingDate, List<DocumentModel> docs) throws ClientException {
        for (DocumentModel doc : docs) {
            doc.setPropertyValue(Constants.START_PUBLISHING_DATE_PROPERTY_XPATH, startPublishingDate);
            coreSession.saveDocument(doc);
        }
        coreSession.save();
    }

    protected HttpPost createHttpPostFor(ServerDetailsDescriptor serverDetails, String queryName) {
        // For username a and password b the string is a:b, which encodes to YTpi. getBytes uses
        // the platform default charset.
        String credentials = serverDetails.getUsername() + ":" + serverDetails.getPassword();
        credentials = Base64.encodeBytes(credentials.getBytes());
        String authorization = "basic " + credentials;
        // The query name is appended as the only parameter without encoding. A base URL U becomes
        // U?queryName=QUERY_TO_BE_STAGED_DOCUMENTS.
        String targetUrl = serverDetails.getUrl() + "?queryName=" + queryName;
        HttpPost httpPost = new HttpPost(targetUrl);
        httpPost.setHeader("content-type", "text/html;charset=UTF-8");
        httpPost.setHeader("authorization", authorization);
        return httpPost;
    }

    /**
     * Always creates versions; stage uses it for the documents it has just synchronized.
     */
    protected void followTransitionAndCreateVersion(CoreSession coreSession, String transitionName, List<DocumentModel> docs) throws ClientException {
        followTransition(coreSession, transitionName, docs, true);
    }

    protected void followTransition(CoreSession coreSession,
            String transitionName, String queryModelName, boolean createVersion)
            throws ClientException {
        List<DocumentModel> docs = getDocumentsFromQuery(coreSession,
                queryModelName);
        followTransition(coreSession, transitionName, docs, createVersion);
    }

    protected void followTransition(CoreSession coreSession,
            String transitionName, List<DocumentModel> docs, boolean createVersion)
            throws ClientException {
        // Documents are transitioned in list order. A failed transition throws and skips the
        // session save.
        for (DocumentModel doc : docs) {
            doc.followTransition(transitionName);
            if (createVersion) {
                createVersion(coreSession, doc);
            }
        }
        coreSession.save();
    }

    protected List<DocumentModel> getDocumentsFromQuery(CoreSession coreSession,
            String queryModelName) throws ClientException {
        QueryModelService qmService;
        try {
            qmService = Framework.getService(QueryModelService.class);
        } catch (Exception e) {
            throw new ClientException("Unable to get QueryModelService", e);
        }
        // An unknown query model name gives an empty list, not an error.
        QueryModelDescriptor qm = qmService.getQueryModelDescriptor(queryModelName);
        if (qm != null) {
            // The query is built with an empty parameter array, so the models used here must need
            // no parameters.
            String query = qm.getQuery(new Object[0]);
            return coreSession.query(query);
        } else {
            return Collections.emptyList();
        }
    }

    protected void createVersion(CoreSession coreSession, DocumentModel documentModel)
            throws ClientException {
        // The request-scoped flag asks the following save to store a snapshot of the document as a
        // version.
        documentModel.putContextData(ScopeType.REQUEST,
                "CREATE_SNAPSHOT_ON_SAVE", Boolean.TRUE);
        coreSession.saveDocument(documentModel);
    }

    protected void followTransition(CoreSession coreSession, String transitionName, String queryModelName) throws ClientException {
        followTransition(coreSession, transitionName, queryModelName, false);
    }

    public void publish(CoreSession coreSession) throws ClientException {
        if (liveServerDetails == null) {
            throw new IllegalStateException("No detail provided for the live server");
        }
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = createHttpPostFor(liveServerDetails, PublicationConstants.QUERY_TO_GO_LIVE_DOCUMENTS);
        try {
            HttpResponse response = httpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                // Both live-ready documents and documents removed from live return to staged,
                // without versions.
                followTransition(coreSession, PublicationConstants.BACK_TO_STAGED_TRANSITION, PublicationConstants.QUERY_READY_TO_GO_LIVE_DOCUMENTS);
                followTransition(coreSession, PublicationConstants.BACK_TO_STAGED_TRANSITION, PublicationConstants.QUERY_REMOVE_FROM_LIVE_DOCUMENTS);
                List<DocumentModel> docsToRemove = getDocumentsFromQuery(coreSession, PublicationConstants.QUERY_REMOVE_FROM_LIVE_AND_DELETE_DOCUMENTS);
                // The result list is reversed in place, so deletion starts with the last document
                // the query returned.
                Collections.reverse(docsToRemove);
                for (DocumentModel doc : docsToRemove) {
                    coreSession.removeDocument(doc.getRef());
                }
            }
        } catch (Exception e) {
            log.error("Unable to synchronize with remote server", e);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Only the document and its descendants change state. Unlike the staging and publishing
     * preparations, ancestors are not touched.
     */
    public void prepareRemoveFromStaging(CoreSession coreSession, DocumentModel documentModel) throws ClientException {
        recursivelyFollowTransition(coreSession, documentModel,
                PublicationConstants.REMOVE_FROM_STAGING_TRANSITION,
                PublicationConstants.REMOVE_FROM_STAGING_STATE);
        coreSession.save();
    }

    /**
     * Same recursive subtree transition as above, toward removeFromLive; publish later returns
     * these documents to staged.
     */
    public void prepareRemoveFromLive(CoreSession coreSession, DocumentModel documentModel) throws ClientException {
        recursivelyFollowTransition(coreSession, documentModel,
                PublicationConstants.REMOVE_FROM_LIVE_TRANSITION,
                PublicationConstants.REMOVE_FROM_LIVE_STATE);
        coreSession.save();
    }

    /**
     * Documents in this state are deleted by publish after a successful live synchronization.
     */
    public void prepareRemoveFromLiveAndDelete(CoreSession coreSession, DocumentModel documentModel) throws ClientException {
        recursivelyFollowTransition(coreSession, documentModel,
                PublicationConstants.REMOVE_FROM_LIVE_AND_DELETE_TRANSITION,
                PublicationConstants.REMOVE_FROM_LIVE_AND_DELETE_STATE);
        coreSession.save();
    }

}
