package org.renterio.ecm.core.api;

/**
 * A session on a repository. Documents are handed out as copies (DocumentModel); their changes are
 * stored by saveDocument, lifecycle transitions and moves take effect at once.
 */
public interface CoreSession {

    String getRepositoryName();

    DocumentModel getRootDocument() throws ClientException;

    /**
     * The document by IdRef or PathRef; a ClientException when there is none.
     */
    DocumentModel getDocument(DocumentRef ref) throws ClientException;

    DocumentModelList getChildren(DocumentRef parent) throws ClientException;

    boolean hasChildren(DocumentRef parent) throws ClientException;

    /**
     * The documents (versions excluded) that match an NXQL query.
     */
    DocumentModelList query(String query) throws ClientException;

    /**
     * Creates the document under the folder its path names; returns it with its id, schemas,
     * facets and initial lifecycle state.
     */
    DocumentModel createDocument(DocumentModel doc) throws ClientException;

    /**
     * Stores the fields of the document; with the request context data CREATE_SNAPSHOT_ON_SAVE set
     * to TRUE, a version snapshot is kept too.
     */
    DocumentModel saveDocument(DocumentModel doc) throws ClientException;

    /**
     * Moves the document into another folder, under its own name or the given one.
     */
    DocumentModel move(DocumentRef src, DocumentRef dstParent, String name) throws ClientException;

    /**
     * Removes the document and everything below it.
     */
    void removeDocument(DocumentRef ref) throws ClientException;

    /**
     * Follows a transition of the document's lifecycle; returns the new state.
     */
    String followTransition(DocumentRef ref, String transition) throws ClientException;

    /**
     * The version snapshots of the document, oldest first.
     */
    DocumentModelList getVersions(DocumentRef ref) throws ClientException;

    /**
     * Makes the changes done in this session lasting; the in-memory repository applies each change
     * at once, so nothing is left to do.
     */
    void save() throws ClientException;

    void close();
}
