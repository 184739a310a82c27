/*
 * Starts only the runtime, without HTTP, and shares one session on the default repository across
 * every test. The tests cover the query language, life-cycle transitions, snapshot versions,
 * dublincore dates, publishable uids, directory entries and system login. Each test creates
 * documents under its own names, but all of them work on the same repository state.
 */
package org.renterio.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.login.LoginContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.renterio.common.collections.ScopeType;
import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.PathRef;
import org.renterio.ecm.core.repository.RepositoryManager;
import org.renterio.ecm.directory.DirectoryException;
import org.renterio.ecm.directory.Session;
import org.renterio.ecm.directory.api.DirectoryService;
import org.renterio.ecm.servlet.handlers.RootDocumentFetcher;
import org.renterio.runtime.api.Framework;

class RepositoryTest {

    static CoreSession session;

    @BeforeAll
    static void startServer() throws Exception {
        new RenterioServer(RenterioServer.loadSettings(null)).startRuntime();
        session = Framework.getService(RepositoryManager.class).openSession("default");
    }

    /**
     * Returns the model as created, so callers can take its ref and repository-set properties from
     * it.
     */
    static DocumentModel create(String parent, String name, String type, String title) throws ClientException {
        DocumentModel doc = new DocumentModel(parent, name, type);
        doc.setProperty("dublincore", "title", title);
        return session.createDocument(doc);
    }

    static List<String> titles(String query) throws ClientException {
        List<String> titles = new ArrayList<String>();
        for (DocumentModel doc : session.query(query)) {
            titles.add((String) doc.getProperty("dublincore", "title"));
        }
        return titles;
    }

    @Test
    void theRepositoryAnswersQueries() throws Exception {
        // Fixture: folder Q holds Files Beta and Alpha, only Alpha has subjects, and Gamma sits in
        // another domain.
        create("/draft-domain", "q", "Folder", "Q");
        create("/draft-domain/q", "b", "File", "Beta");
        DocumentModel a = create("/draft-domain/q", "a", "File", "Alpha");
        a.setProperty("dublincore", "subjects", new String[] { "art", "technology" });
        session.saveDocument(a);
        create("/staging-domain", "c", "File", "Gamma");

        // Folder Q is left out by FROM File, and DESC puts Beta before Alpha.
        assertEquals(List.of("Beta", "Alpha"), titles("SELECT * FROM File WHERE ecm:path STARTSWITH '/draft-domain/q'"
                + " ORDER BY dc:title DESC"));
        // A list property matches when any of its values equals 'art'.
        assertEquals(List.of("Alpha"), titles("SELECT * FROM Document WHERE dc:subjects = 'art'"));
        // ILIKE 'q' would match Q by case, but Q is a Folder, so only Beta matches.
        assertEquals(List.of("Beta"), titles("SELECT * FROM File WHERE dc:title LIKE 'B%' OR dc:title ILIKE 'q'"));
        assertEquals(List.of("Q"), titles("SELECT * FROM Document WHERE ecm:path = '/draft-domain/q'"));
        // Other tests in this class add Files under /draft-domain with no subjects, titled LC, U,
        // V3 and D2. All of them sort after Beta, so ORDER BY with LIMIT 1 keeps the answer Beta
        // whatever order the tests run in.
        assertEquals(List.of("Beta"), titles("SELECT * FROM File WHERE ecm:path STARTSWITH '/draft-domain' AND "
                + "dc:subjects IS NULL AND NOT dc:title IN ('Gamma') ORDER BY dc:title LIMIT 1 OFFSET 0"));
        // A truncated WHERE, an unknown property and an unknown type are each refused with
        // ClientException.
        assertThrows(ClientException.class, () -> session.query("SELECT * FROM File WHERE"));
        assertThrows(ClientException.class, () -> session.query("SELECT * FROM File WHERE no:such = 1"));
        assertThrows(ClientException.class, () -> session.createDocument(new DocumentModel("/", "x", "NoSuchType")));
    }

    @Test
    void aTransitionMovesTheStateAndAWrongOneIsRefused() throws Exception {
        DocumentModel doc = create("/draft-domain", "lc", "File", "LC");
        assertEquals("draft", doc.getCurrentLifeCycleState());
        // Passes if the transition reports success and a fresh read shows the new state.
        assertTrue(doc.followTransition("readyToStage"));
        assertEquals("readyToStage", session.getDocument(doc.getRef()).getCurrentLifeCycleState());
        // Repeating a transition from the state it leads to is refused, like an unknown transition
        // name.
        assertThrows(ClientException.class, () -> doc.followTransition("readyToStage"));
        assertThrows(ClientException.class, () -> doc.followTransition("noSuchTransition"));
        assertEquals("project", session.getDocument(new PathRef("/draft-domain")).getCurrentLifeCycleState());
    }

    @Test
    void aSaveWithTheSnapshotFlagKeepsAVersion() throws Exception {
        DocumentModel doc = create("/draft-domain", "v", "File", "V1");
        doc.setProperty("dublincore", "title", "V2");
        // The flag is put in REQUEST scope on the model and applies to this save, which keeps V2
        // as version "1".
        doc.putContextData(ScopeType.REQUEST, "CREATE_SNAPSHOT_ON_SAVE", Boolean.TRUE);
        session.saveDocument(doc);
        doc.setProperty("dublincore", "title", "V3");
        // No flag is set again here, so the save must add no version; the count stays 1 while the
        // live title becomes V3.
        session.saveDocument(doc);
        assertEquals("V3", session.getDocument(doc.getRef()).getProperty("dublincore", "title"));
        List<DocumentModel> versions = session.getVersions(doc.getRef());
        assertEquals(1, versions.size());
        assertEquals("V2", versions.get(0).getProperty("dublincore", "title"));
        assertEquals("1", versions.get(0).getVersionLabel());
    }

    @Test
    void theRepositorySetsCreatedOnCreationAndModifiedOnEachSave() throws Exception {
        DocumentModel doc = create("/draft-domain", "dates", "File", "D1");
        Calendar created = (Calendar) doc.getProperty("dublincore", "created");
        assertNotNull(created);
        assertEquals(created, doc.getProperty("dublincore", "modified"));
        // Lets the clock move, so the strict after() check below can hold.
        Thread.sleep(5);
        doc.setProperty("dublincore", "title", "D2");
        session.saveDocument(doc);
        DocumentModel saved = session.getDocument(doc.getRef());
        assertEquals(created, saved.getProperty("dublincore", "created"));
        assertTrue(((Calendar) saved.getProperty("dublincore", "modified")).after(created));
    }

    @Test
    void aPublishableDocumentGetsAUuidOnCreation() throws Exception {
        DocumentModel file = create("/draft-domain", "u", "File", "U");
        assertNotNull(file.getPropertyValue("publishable:uid"));
        assertEquals(file.getPropertyValue("publishable:uid"), session.getDocument(file.getRef()).getPropertyValue("publishable:uid"));
        assertEquals(null, session.getDocument(new PathRef("/live-domain")).getProperty("publishable", "uid"));
    }

    @Test
    void directoryEntriesAreReplaced() throws Exception {
        DirectoryService directories = Framework.getService(DirectoryService.class);
        assertEquals("vocabulary", directories.getDirectorySchema("subject"));
        Session directory = directories.open("subject");
        assertEquals("Art", directory.getEntries().get(0).getProperty("vocabulary", "label"));
        // Deletes by iterating a fresh list from getEntries, not the one read above.
        for (DocumentModel entry : directory.getEntries()) {
            directory.deleteEntry(entry.getId());
        }
        Map<String, Object> entry = new HashMap<String, Object>();
        entry.put("id", "music");
        entry.put("label", "Music");
        directory.createEntry(entry);
        directory.commit();
        directory.close();
        List<DocumentModel> entries = directories.open("subject").getEntries();
        assertEquals(1, entries.size());
        assertEquals("music", entries.get(0).getId());
        assertThrows(DirectoryException.class, () -> directories.open("nosuchdirectory"));
        // Opening an unknown directory and creating an entry without an id both raise
        // DirectoryException.
        assertThrows(DirectoryException.class, () -> directories.open("subject").createEntry(new HashMap<String, Object>()));
    }

    @Test
    void theRootIsFetchedWithASystemSession() throws Exception {
        // An empty anonymous subclass supplies an instance whose runUnrestricted fills rootDoc.
        RootDocumentFetcher fetcher = new RootDocumentFetcher() {
        };
        fetcher.runUnrestricted();
        assertEquals("/", fetcher.rootDoc.getPath().toString());
        assertTrue(session.hasChildren(fetcher.rootDoc.getRef()));
        LoginContext login = Framework.login();
        assertEquals("system", login.getSubject().getPrincipals().iterator().next().getName());
    }
}
