package org.renterio.ecm.webapp.documentsLists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.renterio.ecm.core.api.DocumentModel;

/**
 * The web UI's working lists of documents by name, e.g. CURRENT_SELECTION, the documents the user
 * selected.
 */
public class DocumentsListsManager {

    protected final Map<String, List<DocumentModel>> lists = new HashMap<String, List<DocumentModel>>();

    /**
     * The list by name; an unknown name gives a new empty list.
     */
    public List<DocumentModel> getWorkingList(String listName) {
        return lists.computeIfAbsent(listName, k -> new ArrayList<DocumentModel>());
    }

    public boolean isWorkingListEmpty(String listName) {
        return getWorkingList(listName).isEmpty();
    }
}
