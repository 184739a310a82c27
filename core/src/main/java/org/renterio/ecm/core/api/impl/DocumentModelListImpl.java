/*
 * The ArrayList behind DocumentModelList, which the in-memory session fills for children, query
 * results and versions.
 */
package org.renterio.ecm.core.api.impl;

import java.util.ArrayList;

import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.DocumentModelList;

public class DocumentModelListImpl extends ArrayList<DocumentModel> implements DocumentModelList {

    private static final long serialVersionUID = 1L;
}
