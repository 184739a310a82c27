package org.renterio.examples;

import java.lang.reflect.Field;
import java.util.Properties;

import org.jboss.seam.annotations.In;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.PathRef;
import org.renterio.ecm.core.repository.RepositoryManager;
import org.renterio.ecm.platform.ui.web.api.NavigationContext;
import org.renterio.ecm.platform.wp.draft.StagingActions;
import org.renterio.ecm.platform.wp.staging.LiveActions;
import org.renterio.ecm.platform.wp.web.DateFormBean;
import org.renterio.ecm.platform.wp.web.WebPublisherActions;
import org.renterio.ecm.webapp.documentsLists.DocumentsListsManager;
import org.renterio.runtime.api.Framework;
import org.renterio.server.RenterioServer;
import org.renterio.stubs.wp.PublicationReceiver;

/**
 * The web publisher's actions at work. The Seam container is not rebuilt, so this example does its
 * part: it creates StagingActions and LiveActions, fills their @In fields, selects a document and
 * calls the actions. The remote staging and live servers are the PublicationReceiver stand-ins.
 * <p>
 * Usage: WebPublisherExample [SETTINGS.properties] (the wp.*.username and password settings are
 * the credentials the stand-ins take)
 */
public class WebPublisherExample {

    protected final CoreSession session;

    protected final NavigationContext navigationContext = new NavigationContext();

    protected final DocumentsListsManager documentsListsManager = new DocumentsListsManager();

    protected final DateFormBean dateFormBean = new DateFormBean();

    public WebPublisherExample(CoreSession session) {
        this.session = session;
    }

    /**
     * Sets each @In field of the component to this example's bean of the field's type.
     */
    public <T> T inject(T component) throws Exception {
        Object[] beans = { session, documentsListsManager, navigationContext, new WebPublisherActions(), dateFormBean };
        for (Field field : component.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(In.class)) {
                for (Object bean : beans) {
                    if (field.getType().isInstance(bean)) {
                        field.setAccessible(true);
                        field.set(component, bean);
                    }
                }
            }
        }
        return component;
    }

    /**
     * Selects the document and shows it.
     */
    public void select(DocumentModel doc) {
        documentsListsManager.getWorkingList("CURRENT_SELECTION").clear();
        documentsListsManager.getWorkingList("CURRENT_SELECTION").add(doc);
        navigationContext.setCurrentDocument(doc);
    }

    /**
     * Starts a stand-in remote server on a free port and points the settings prefix.url at it.
     */
    static PublicationReceiver receiver(Properties settings, String prefix) throws Exception {
        PublicationReceiver receiver = new PublicationReceiver(0, settings.getProperty(prefix + ".username"),
                settings.getProperty(prefix + ".password"));
        receiver.start();
        settings.setProperty(prefix + ".url", "http://127.0.0.1:" + receiver.getPort() + "/");
        return receiver;
    }

    void print(String step, DocumentModel doc) throws Exception {
        DocumentModel stored = session.getDocument(doc.getRef());
        System.out.println(step + ": " + stored.getPath() + " is " + stored.getCurrentLifeCycleState() + ", "
                + session.getVersions(doc.getRef()).size() + " version(s)");
    }

    public static void main(String[] args) throws Exception {
        Properties settings = RenterioServer.loadSettings(args.length > 0 ? args[0] : null);
        PublicationReceiver staging = receiver(settings, "wp.staging");
        PublicationReceiver live = receiver(settings, "wp.live");
        settings.setProperty("wp.role", "draft");
        new RenterioServer(settings).startRuntime();
        CoreSession session = Framework.getService(RepositoryManager.class).openSession("default");
        WebPublisherExample example = new WebPublisherExample(session);

        session.createDocument(new DocumentModel("/draft-domain", "news", "Folder"));
        DocumentModel doc = new DocumentModel("/draft-domain/news", "article", "File");
        doc.setProperty("dublincore", "title", "An article");
        doc = session.createDocument(doc);
        example.select(doc);
        example.print("created", doc);

        StagingActions stagingActions = example.inject(new StagingActions());
        System.out.println("draft server: can prepare staging " + stagingActions.getCanPrepareStaging()
                + ", can stage " + stagingActions.getCanStage());
        stagingActions.readyToStageCurrentSelection();
        example.print("ready to stage", doc);
        stagingActions.stage();
        example.print("staged (sent " + staging.getReceived() + ")", doc);

        // The staging server now holds the document: here it moves into /staging-domain, and this
        // server takes the staging role.
        example.select(session.move(doc.getRef(), new PathRef("/staging-domain"), null));
        Framework.getProperties().setProperty("wp.role", "staging");
        LiveActions liveActions = example.inject(new LiveActions());
        System.out.println("staging server: can prepare publishing " + liveActions.getCanPreparePublishing()
                + ", can publish " + liveActions.getCanPublish());
        liveActions.readyToPublishCurrentSelection();
        example.print("ready to go live", doc);
        liveActions.publish();
        example.print("published (sent " + live.getReceived() + ")", doc);
        staging.stop();
        live.stop();
    }
}
