/*
 * Seam conversation-scoped bean that sends the user's current selection to a publication service
 * and triggers publishing. The two selection methods read the "CURRENT_SELECTION" working list and
 * call a prepare step for each document with the injected session. publish() then passes only that
 * session to the service. Both get the service through a lazy lookup. The UI flags come from the
 * current document and from whether the web publisher reports a staging server.
 */
package org.renterio.ecm.platform.wp.staging;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.platform.ui.web.api.NavigationContext;
import org.renterio.ecm.platform.wp.service.PublicationService;
import org.renterio.ecm.platform.wp.web.WebPublisherActions;
import org.renterio.ecm.webapp.documentsLists.DocumentsListsManager;
import org.renterio.runtime.api.Framework;

@Scope(ScopeType.CONVERSATION)
@Name("liveActions")
public class LiveActions {

	@In(create=true, required=false)
	protected transient CoreSession documentManager;

	@In(create=true)
	protected transient DocumentsListsManager documentsListsManager;

	@In(create = true)
	protected transient NavigationContext navigationContext;

	@In(create   = true)
	protected transient WebPublisherActions webPublisherActions;

	/**
	 * Cached by getPublicationService on first use; being transient, it is not serialized and is
	 * looked up again whenever it is null.
	 */
	protected transient PublicationService service;

	public void readyToPublishCurrentSelection() throws ClientException {
		// An empty selection does nothing and skips the service lookup entirely.
		if (! documentsListsManager.isWorkingListEmpty(
				"CURRENT_SELECTION")) {
			final PublicationService service = getPublicationService();
			for (final DocumentModel doc : documentsListsManager
					.getWorkingList("CURRENT_SELECTION")) {
				service.preparePublishing(documentManager, doc);
			}
		}
	}

	protected PublicationService getPublicationService() throws ClientException {
		if (service == null) {
			try {
				service = Framework.getService(PublicationService.class);
			} catch (final Exception e) {
				throw new ClientException("Unable to retrieve PublicationService", e);
			}
		}
		return service;
	}

    public void publish() throws ClientException {
        final PublicationService service = getPublicationService();
        // Unlike the prepare methods, no document is passed here, only the session.
        service.publish(documentManager);
    }

	public void removeFromLiveCurrentSelection() throws ClientException {
		if (! documentsListsManager.isWorkingListEmpty(
				"CURRENT_SELECTION")) {
			final PublicationService service = getPublicationService();
			for (final DocumentModel doc : documentsListsManager
					.getWorkingList("CURRENT_SELECTION")) {
				service.prepareRemoveFromLive(documentManager, doc);
			}
		}
	}

	public boolean getCanPreparePublishing() {
	  // With no current document this returns false whatever the server is.
	  if (navigationContext.getCurrentDocument() == null) {
	    return false;
	  }
	  return webPublisherActions.isOnStagingServer();
	}

	public boolean getCanPublish() {
	  // Unlike getCanPreparePublishing, no current document is required.
	  return webPublisherActions.isOnStagingServer();
	}

}
