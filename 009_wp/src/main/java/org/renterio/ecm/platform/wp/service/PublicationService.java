package org.renterio.ecm.platform.wp.service;

import java.util.Calendar;
import java.util.List;

import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;

/**
 * Publication Service Interface
 *
 */
public interface PublicationService {

    /**
     * Moves the document and its descendants into the state readyToStage,
     * together with its parents up to the draft domain.
     *
     * @param coreSession
     * @param selectedDocument
     * @throws ClientException
     */
    void prepareStaging(CoreSession coreSession, DocumentModel selectedDocument) throws ClientException;

    /**
     * Prepares the document for staging as above, then sets the start and end
     * publishing dates on the documents ready to be staged.
     *
     * @param coreSession
     * @param selectedDocument
     * @param startPublishingDate
     * @param endPublishingDate null for no end date
     * @throws ClientException
     */
    void prepareStaging(CoreSession coreSession, DocumentModel selectedDocument, Calendar startPublishingDate, Calendar endPublishingDate) throws ClientException;

    /**
     * Sets the start publishing date on the documents ready to be staged and
     * asks the staging server to synchronize them. On success, moves them back
     * to the draft state for further modifications.
     *
     * @param coreSession
     * @param startPublishingDate
     * @throws ClientException
     */
    void stage(CoreSession coreSession, Calendar startPublishingDate) throws ClientException;

    /**
     * Asks the staging server to synchronize the documents ready to be staged,
     * keeping their publishing dates. On success, moves them back to the draft
     * state for further modifications.
     *
     * @param coreSession
     * @throws ClientException
     */
    void stage(CoreSession coreSession) throws ClientException;

    /**
     * Moves the document and its descendants into the state readyToGoLive,
     * together with its parents up to the staging domain.
     *
     * @param coreSession
     * @param selectedDocument
     * @throws ClientException
     */
    void preparePublishing(CoreSession coreSession, DocumentModel selectedDocument) throws ClientException;

    /**
     * Asks the live server to synchronize the documents to go live. On
     * success, moves the documents back to the staged state so they can be
     * modified, and deletes those marked for removal.
     *
     * @param coreSession
     * @throws ClientException
     */
    void publish(CoreSession coreSession) throws ClientException;

    /**
     * Moves the document into the state removeFromStaging
     *
     * @param coreSession
     * @param selectedDocument
     * @throws ClientException
     */
    void prepareRemoveFromStaging(CoreSession coreSession, DocumentModel selectedDocument) throws ClientException;

    /**
     * Moves the document into the state removeFromLive
     *
     * @param coreSession
     * @throws ClientException
     */
    void prepareRemoveFromLive(CoreSession coreSession, DocumentModel selectedDocument) throws ClientException;

    /**
     * Moves the document into the state removeFromLiveAndDelete
     *
     * @param coreSession
     * @throws ClientException
     */
    void prepareRemoveFromLiveAndDelete(CoreSession coreSession, DocumentModel selectedDocument) throws ClientException;

    /**
     * Logic to add a proper startPublishingDate to ready-to-stage documents
     *
     * @param coreSession
     * @param startPublishingDate
     * @param docs
     */
    void setStartPublishingDate(CoreSession coreSession, Calendar startPublishingDate, List<DocumentModel> docs) throws ClientException;

}
