package org.renterio.ecm.core.repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.renterio.common.utils.Path;
import org.renterio.ecm.core.api.DocumentModel;

/**
 * An in-memory repository: a tree of documents under a root, and the version snapshots of its
 * documents. Sessions lock the repository while they read or change it.
 */
public class Repository {

    protected final String name;

    protected final Map<String, DocumentModel> documents = new HashMap<String, DocumentModel>();

    protected final Map<String, List<String>> children = new HashMap<String, List<String>>();

    protected final Map<String, List<DocumentModel>> versions = new HashMap<String, List<DocumentModel>>();

    protected final DocumentModel root;

    public Repository(String name) {
        this.name = name;
        root = new DocumentModel("/", "", "Root");
        root.setPath(new Path("/"));
        root.setId("00000000-0000-0000-0000-000000000000");
        root.getFacets().add("Folderish");
        documents.put(root.getId(), root);
        children.put(root.getId(), new ArrayList<String>());
    }

    public String getName() {
        return name;
    }
}
