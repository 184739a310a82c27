/*
 * Implements CoreSession over a shared in-memory Repository: stored documents live in its
 * documents map by id, the child ids of each document in its children map, and version snapshots
 * in its versions map. Each document read or write locks the repository object, resolves
 * references to the stored models with stored, and returns copies, bound to this session by
 * handOut except for version snapshots, so callers never hold the stored objects. Writes change
 * the stored models at once, which is why save does nothing. After close, any call that goes
 * through repository() throws IllegalStateException.
 */
package org.renterio.ecm.core.repository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.renterio.common.collections.ScopeType;
import org.renterio.common.utils.Path;
import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.DocumentModelList;
import org.renterio.ecm.core.api.DocumentRef;
import org.renterio.ecm.core.api.IdRef;
import org.renterio.ecm.core.api.PathRef;
import org.renterio.ecm.core.api.impl.DocumentModelListImpl;
import org.renterio.ecm.core.event.Event;
import org.renterio.ecm.core.event.EventService;
import org.renterio.ecm.core.event.impl.DocumentEventContext;
import org.renterio.ecm.core.lifecycle.LifeCycle;
import org.renterio.ecm.core.lifecycle.LifeCycleService;
import org.renterio.ecm.core.query.sql.model.SQLQuery;
import org.renterio.ecm.core.query.sql.parser.parser;
import org.renterio.ecm.core.schema.DocumentType;
import org.renterio.ecm.core.schema.NXSchema;
import org.renterio.runtime.api.Framework;

/**
 * A session on an in-memory repository.
 */
public class MemorySession implements CoreSession {

    /**
     * The context data key that saveDocument reads to decide whether to keep a version snapshot;
     * saveDocument clears it on the model it is given.
     */
    public static final String CREATE_SNAPSHOT_ON_SAVE = "CREATE_SNAPSHOT_ON_SAVE";

    /**
     * Null once the session is closed; repository() is the checked way to reach it.
     */
    protected Repository repository;

    public MemorySession(Repository repository) {
        this.repository = repository;
    }

    public String getRepositoryName() {
        return repository().getName();
    }

    protected Repository repository() {
        if (repository == null) {
            throw new IllegalStateException("The session is closed");
        }
        return repository;
    }

    /**
     * A copy of a stored document, bound to this session.
     */
    protected DocumentModel handOut(DocumentModel stored) {
        // Copying keeps the stored model inside the repository: edits to the returned model change
        // nothing until saveDocument copies its fields back.
        DocumentModel doc = stored.copy();
        doc.setSession(this);
        return doc;
    }

    /**
     * Resolves an IdRef by a map lookup and a PathRef by walking down from the root one segment at
     * a time; any other reference, null included, and any missing document end in a
     * ClientException.
     */
    protected DocumentModel stored(DocumentRef ref) throws ClientException {
        Repository r = repository();
        DocumentModel doc = null;
        if (ref instanceof IdRef) {
            doc = r.documents.get(((IdRef) ref).value);
        } else if (ref instanceof PathRef) {
            doc = r.root;
            Path path = new Path(((PathRef) ref).value);
            // Segment i is the last segment of the path with its later segments removed: for /a/b,
            // i=0 looks up a under the root and i=1 looks up b under a; the walk stops once a
            // segment is not found.
            for (int i = 0; doc != null && i < path.segmentCount(); i++) {
                doc = child(doc, path.removeLastSegments(path.segmentCount() - i - 1).lastSegment());
            }
        }
        if (doc == null) {
            throw new ClientException("No such document: " + ref);
        }
        return doc;
    }

    /**
     * Scans the parent's child ids in order and returns the first child with that name, or null;
     * the parent must be a stored document, since its id keys the children map.
     */
    protected DocumentModel child(DocumentModel parent, String name) {
        for (String id : repository().children.get(parent.getId())) {
            DocumentModel child = repository().documents.get(id);
            if (child.getName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    public DocumentModel getRootDocument() {
        // synchronized (repository()) both checks that the session is open and locks the shared
        // repository; the body then reads the field directly.
        synchronized (repository()) {
            return handOut(repository.root);
        }
    }

    public DocumentModel getDocument(DocumentRef ref) throws ClientException {
        synchronized (repository()) {
            return handOut(stored(ref));
        }
    }

    public DocumentModelList getChildren(DocumentRef parent) throws ClientException {
        synchronized (repository()) {
            DocumentModelList list = new DocumentModelListImpl();
            for (String id : repository.children.get(stored(parent).getId())) {
                list.add(handOut(repository.documents.get(id)));
            }
            return list;
        }
    }

    public boolean hasChildren(DocumentRef parent) throws ClientException {
        synchronized (repository()) {
            return !repository.children.get(stored(parent).getId()).isEmpty();
        }
    }

    public DocumentModelList query(String query) throws ClientException {
        SQLQuery sql;
        // Parsing happens before the lock is taken; any parser exception becomes a ClientException
        // that carries it as its cause.
        try {
            sql = parser.parse(query);
        } catch (Exception e) {
            throw new ClientException("Invalid query: " + query, e);
        }
        List<DocumentModel> found = new ArrayList<DocumentModel>();
        synchronized (repository()) {
            // Scans every stored document; version snapshots sit in the separate versions map, so
            // they never match.
            for (DocumentModel doc : repository.documents.values()) {
                if (QueryEvaluator.matches(sql, doc)) {
                    found.add(doc);
                }
            }
            // When no comparator is given, the results stay in the documents map's iteration
            // order.
            Comparator<DocumentModel> order = QueryEvaluator.order(sql);
            if (order != null) {
                found.sort(order);
            }
            DocumentModelList list = new DocumentModelListImpl();
            // A limit of zero or less means no limit. Example: offset 10 and limit 5 give end 15
            // and hand out found items 10 to 14; an offset past the last match gives an empty
            // list.
            long end = sql.limit > 0 ? sql.offset + sql.limit : Long.MAX_VALUE;
            for (int i = (int) sql.offset; i < found.size() && i < end; i++) {
                list.add(handOut(found.get(i)));
            }
            return list;
        }
    }

    public DocumentModel createDocument(DocumentModel doc) throws ClientException {
        // The type is checked before the lock; an unknown type fails without creating anything.
        DocumentType type = NXSchema.getSchemaManager().getDocumentType(doc.getType());
        if (type == null) {
            throw new ClientException("No such document type: " + doc.getType());
        }
        synchronized (repository()) {
            // The parent is the model's path minus its last segment, which must name an existing
            // document.
            DocumentModel parent = stored(new PathRef(doc.getPath().removeLastSegments(1).toString()));
            // The caller's model is copied and keeps its null id; only the returned model is the
            // created document.
            DocumentModel created = doc.copy();
            created.setId(UUID.randomUUID().toString());
            created.setParentRef(parent.getRef());
            // A name already used under the parent gets a numeric suffix, e.g. a second note
            // becomes note.1.
            created.setPath(parent.getPath().append(freeName(parent, doc.getName())));
            // The type's schemas and facets are added to any the model already had.
            created.getSchemas().addAll(type.getSchemas());
            created.getFacets().addAll(type.getFacets());
            if (created.hasSchema("dublincore")) {
                Calendar now = Calendar.getInstance();
                // A created date the caller set is kept, while modified is always set to now.
                if (created.getProperty("dublincore", "created") == null) {
                    created.setProperty("dublincore", "created", now);
                }
                created.setProperty("dublincore", "modified", now);
            }
            if (type.getLifeCycle() != null) {
                // An unregistered lifecycle name throws here, before anything is stored.
                created.setLifeCycle(type.getLifeCycle(), lifeCycle(type.getLifeCycle()).getInitialState());
            }
            // Listeners see the fully built document before it is stored and may change it; one
            // that throws aborts the creation, as nothing is stored yet. With no EventService
            // registered, no event is fired.
            EventService events = Framework.getService(EventService.class);
            if (events != null) {
                events.fireEvent(new Event(Event.ABOUT_TO_CREATE, new DocumentEventContext(created)));
            }
            // Three entries keep the maps in step: the document by id, its own empty child list,
            // and its id appended to its parent's children.
            repository.documents.put(created.getId(), created);
            repository.children.put(created.getId(), new ArrayList<String>());
            repository.children.get(parent.getId()).add(created.getId());
            return handOut(created);
        }
    }

    /**
     * The name itself, or the name with the first free suffix .1, .2, ... when a sibling has it.
     */
    protected String freeName(DocumentModel parent, String name) {
        // Example: with note and note.1 taken, it tries note, then note.1, and returns note.2.
        String free = name;
        for (int i = 1; child(parent, free) != null; i++) {
            free = name + "." + i;
        }
        return free;
    }

    /**
     * Looks up a lifecycle in LifeCycleService; a missing service or an unknown name gives a
     * ClientException.
     */
    protected LifeCycle lifeCycle(String name) throws ClientException {
        LifeCycleService service = Framework.getService(LifeCycleService.class);
        LifeCycle lifeCycle = service == null ? null : service.getLifeCycle(name);
        if (lifeCycle == null) {
            throw new ClientException("No such lifecycle: " + name);
        }
        return lifeCycle;
    }

    public DocumentModel saveDocument(DocumentModel doc) throws ClientException {
        synchronized (repository()) {
            // The model must carry an id; a model that was never created has a null ref and fails
            // here as no such document.
            DocumentModel stored = stored(doc.getRef());
            // Only the stored document's schemas are copied, so fields of other schemas set on the
            // model are ignored. Each field is first set to null and then the model's values are
            // written over it, so a field the model lacks ends up null instead of keeping its old
            // value.
            for (String schema : stored.getSchemas()) {
                for (String field : stored.getProperties(schema).keySet()) {
                    stored.setProperty(schema, field, null);
                }
                for (java.util.Map.Entry<String, Object> field : doc.getProperties(schema).entrySet()) {
                    stored.setProperty(schema, field.getKey(), field.getValue());
                }
            }
            // modified is set after the copy, so a value the caller set for it is always replaced.
            if (stored.hasSchema("dublincore")) {
                stored.setProperty("dublincore", "modified", Calendar.getInstance());
            }
            Serializable snapshot = doc.getContextData(ScopeType.REQUEST, CREATE_SNAPSHOT_ON_SAVE);
            if (Boolean.TRUE.equals(snapshot)) {
                // Snapshots are numbered per document from 1, so the third snapshot gets label 3.
                // Each one is a copy of the stored state after this save, under a new id, and is
                // kept outside the documents map.
                List<DocumentModel> versions = repository.versions.computeIfAbsent(stored.getId(),
                        k -> new ArrayList<DocumentModel>());
                DocumentModel version = stored.copy();
                version.setId(UUID.randomUUID().toString());
                version.setVersionLabel(Integer.toString(versions.size() + 1));
                versions.add(version);
            }
            // Clearing the flag on the passed model means a later save of the same model keeps no
            // snapshot unless the flag is set again.
            doc.putContextData(ScopeType.REQUEST, CREATE_SNAPSHOT_ON_SAVE, null);
            return handOut(stored);
        }
    }

    public DocumentModel move(DocumentRef src, DocumentRef dstParent, String name) throws ClientException {
        synchronized (repository()) {
            // Both ends are resolved first; the move fails if the target is the document or lies
            // below it, found by walking the target's ancestors up to the root. Moving the root
            // therefore always fails, since it is every target's ancestor.
            DocumentModel doc = stored(src);
            DocumentModel target = stored(dstParent);
            for (DocumentModel p = target; p != null; p = p.getParentRef() == null ? null : stored(p.getParentRef())) {
                if (p == doc) {
                    throw new ClientException("Cannot move " + doc.getPath() + " below itself");
                }
            }
            // The document leaves its old parent before the free name is chosen, so a move into
            // the same folder under its own name keeps that name.
            repository.children.get(stored(doc.getParentRef()).getId()).remove(doc.getId());
            doc.setParentRef(target.getRef());
            // A null name keeps the current name; either way, a clash with a sibling gets a
            // numeric suffix.
            setPath(doc, target.getPath().append(freeName(target, name != null ? name : doc.getName())));
            repository.children.get(target.getId()).add(doc.getId());
            return handOut(doc);
        }
    }

    /**
     * Each stored document holds its full path, so the new path is written to the document and,
     * recursively, to every descendant, each keeping its own name. This reads the repository field
     * directly, so the lock must already be held.
     */
    protected void setPath(DocumentModel doc, Path path) {
        doc.setPath(path);
        for (String id : repository.children.get(doc.getId())) {
            DocumentModel child = repository.documents.get(id);
            setPath(child, path.append(child.getName()));
        }
    }

    public void removeDocument(DocumentRef ref) throws ClientException {
        synchronized (repository()) {
            DocumentModel doc = stored(ref);
            if (doc == repository.root) {
                throw new ClientException("The root cannot be removed");
            }
            // The document is unlinked from its parent first, then its subtree is removed.
            repository.children.get(stored(doc.getParentRef()).getId()).remove(doc.getId());
            remove(doc.getId());
        }
    }

    /**
     * Depth first: the children are removed before the document, and each id is dropped from both
     * the children and the documents maps.
     */
    protected void remove(String id) {
        for (String child : repository.children.remove(id)) {
            remove(child);
        }
        repository.documents.remove(id);
    }

    public String followTransition(DocumentRef ref, String transition) throws ClientException {
        synchronized (repository()) {
            DocumentModel doc = stored(ref);
            // A document with no lifecycle policy, an unknown transition, and a transition not
            // allowed from the current state all end in the same ClientException; a policy with no
            // registered lifecycle throws from lifeCycle instead.
            String state = doc.getLifeCyclePolicy() == null ? null
                    : lifeCycle(doc.getLifeCyclePolicy()).getTargetState(doc.getCurrentLifeCycleState(), transition);
            if (state == null) {
                throw new ClientException("Transition " + transition + " is not allowed from state "
                        + doc.getCurrentLifeCycleState() + " of " + doc.getPath());
            }
            // The stored document changes at once; DocumentModel.followTransition copies the
            // returned state into the caller's model.
            doc.setLifeCycle(doc.getLifeCyclePolicy(), state);
            return state;
        }
    }

    public DocumentModelList getVersions(DocumentRef ref) throws ClientException {
        synchronized (repository()) {
            DocumentModelList list = new DocumentModelListImpl();
            // Snapshots are copied without handOut, so they carry no session and their
            // followTransition returns false; a document with no snapshots gives an empty list.
            for (DocumentModel version : repository.versions.getOrDefault(stored(ref).getId(),
                    new ArrayList<DocumentModel>())) {
                list.add(version.copy());
            }
            return list;
        }
    }

    public void save() {
    }

    public void close() {
        // Only this session is detached; the repository and its documents stay for other sessions.
        // Models this session handed out still refer to it, so their followTransition calls now
        // throw IllegalStateException.
        repository = null;
    }
}
