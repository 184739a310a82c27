/*
 * Seam conversation-scoped bean that lets pages mark documents for staging, unmark them, and start
 * the staging run, all through a PublicationService. The selection actions loop over the
 * "CURRENT_SELECTION" working list and return at once when it is empty. The current-document
 * actions use the document held by the navigation context. The advanced variants turn the dates
 * from the date form bean into calendars first. Every action shares one lazily fetched service and
 * the injected core session.
 */
package org.renterio.ecm.platform.wp.draft;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.platform.ui.web.api.NavigationContext;
import org.renterio.ecm.platform.wp.service.PublicationService;
import org.renterio.ecm.platform.wp.web.DateFormBean;
import org.renterio.ecm.platform.wp.web.WebPublisherActions;
import org.renterio.ecm.webapp.documentsLists.DocumentsListsManager;
import org.renterio.runtime.api.Framework;

@Scope(ScopeType.CONVERSATION)
@Name("stagingActions")
public class StagingActions {

    /**
     * Injected with required = false, so the bean can be created without a session; each service
     * call receives whatever value is present here.
     */
    @In(create = true, required = false)
    protected transient CoreSession documentManager;

    @In(create = true)
    protected transient DocumentsListsManager documentsListsManager;

    @In(create = true)
    protected transient NavigationContext navigationContext;

    @In(create = true)
    protected transient WebPublisherActions webPublisherActions;

    @In(create = true)
    protected transient DateFormBean dateFormBean;

    /**
     * Cache filled on first use by getPublicationService; the same-named locals in the action
     * methods take their value from that getter.
     */
    protected transient PublicationService service;

    public void readyToStageCurrentSelection() throws ClientException {
        // Returning before the service lookup means an empty selection never triggers the lookup
        // or its possible ClientException.
        if (documentsListsManager.isWorkingListEmpty("CURRENT_SELECTION")) {
            return;
        }

        PublicationService service = getPublicationService();
        for (DocumentModel doc : documentsListsManager.getWorkingList("CURRENT_SELECTION")) {
            service.prepareStaging(documentManager, doc);
        }
    }

    public void advancedReadyToStageCurrentSelection() throws ClientException {
        if (documentsListsManager.isWorkingListEmpty("CURRENT_SELECTION")) {
            return;
        }

        PublicationService service = getPublicationService();

        // A blank start date leaves this calendar at the moment it was created, so start always
        // has a value.
        Calendar startPublishingDate = new GregorianCalendar();
        if (dateFormBean.getStartPublishingDate() != null) {
            startPublishingDate.setTime(dateFormBean.getStartPublishingDate());
        }
        // A blank end date stays null, and that null is passed on to the service.
        Calendar endPublishingDate = null;
        if (dateFormBean.getEndPublishingDate() != null) {
            endPublishingDate = new GregorianCalendar();
            endPublishingDate.setTime(dateFormBean.getEndPublishingDate());
        }

        // The same two calendar objects are handed to the service for every selected document.
        for (DocumentModel doc : documentsListsManager.getWorkingList("CURRENT_SELECTION")) {
            service.prepareStaging(documentManager, doc, startPublishingDate, endPublishingDate);
        }
    }

    /**
     * Fetches the service once and reuses it afterwards; any lookup failure is wrapped in a
     * ClientException that keeps the cause. Because the field is transient, a serialized bean
     * comes back with null here and looks the service up again.
     */
    protected PublicationService getPublicationService() throws ClientException {
        if (service == null) {
            try {
                service = Framework.getService(PublicationService.class);
            } catch (Exception e) {
                throw new ClientException("Unable to retrieve PublicationService", e);
            }
        }

        return service;
    }

    public void removeFromStagingCurrentSelection() throws ClientException {
        if (documentsListsManager.isWorkingListEmpty("CURRENT_SELECTION")) {
            return;
        }

        PublicationService service = getPublicationService();
        for (DocumentModel doc : documentsListsManager.getWorkingList("CURRENT_SELECTION")) {
            service.prepareRemoveFromStaging(documentManager, doc);
        }
    }

    /**
     * Takes no document or selection; the service works only from the session passed in.
     */
    public void stage() throws ClientException {
        PublicationService service = getPublicationService();
        service.stage(documentManager);
    }

    /**
     * Getter naming lets pages read this as the canPrepareStaging property; it needs both a
     * current document and the draft-server check, while getCanStage needs only the latter.
     */
    public boolean getCanPrepareStaging() {
        if (navigationContext.getCurrentDocument() == null) {
            return false;
        } else {
            return webPublisherActions.isOnDraftServer();
        }
    }

    public boolean getCanStage() {
        return webPublisherActions.isOnDraftServer();
    }

    public void readyToStageCurrentDocument() throws ClientException {
        DocumentModel currentDocument = navigationContext.getCurrentDocument();
        PublicationService service = getPublicationService();
        service.prepareStaging(documentManager, currentDocument);
    }

    public void advancedReadyToStageCurrentDocument() throws ClientException {
        DocumentModel currentDocument = navigationContext.getCurrentDocument();
        PublicationService service = getPublicationService();

        // Same date conversion as the selection variant: the start date defaults to now and the
        // end date stays null when blank.
        Calendar startPublishingDate = new GregorianCalendar();
        if (dateFormBean.getStartPublishingDate() != null) {
            startPublishingDate.setTime(dateFormBean.getStartPublishingDate());
        }
        Calendar endPublishingDate = null;
        if (dateFormBean.getEndPublishingDate() != null) {
            endPublishingDate = new GregorianCalendar();
            endPublishingDate.setTime(dateFormBean.getEndPublishingDate());
        }

        service.prepareStaging(documentManager, currentDocument,
                startPublishingDate, endPublishingDate);
    }

}
