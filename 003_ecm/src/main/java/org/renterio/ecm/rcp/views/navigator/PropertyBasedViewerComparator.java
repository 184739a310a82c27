/*
 * Sorts viewer elements by a document property. The sorting column names that property as
 * "schema:field", and the base comparator compares the values returned here.
 */
package org.renterio.ecm.rcp.views.navigator;

import org.eclipse.jface.viewers.Viewer;
import org.renterio.eclipse.ui.views.AbstractViewerComparator;
import org.renterio.eclipse.ui.views.SortingMap;
import org.renterio.ecm.core.api.DocumentModel;

public class PropertyBasedViewerComparator extends AbstractViewerComparator {

    public PropertyBasedViewerComparator(SortingMap sorter) {
        super(sorter);
    }

    @Override
    protected Object getObjectToCompare(Viewer viewer, Object e) {
        if (e instanceof DocumentModel) {
            final DocumentModel documentModel = (DocumentModel)e;
            // Example: "file:filename" splits into getProperty("file", "filename"). A column such
            // as "filename" or "a:b:c" does not split into exactly two parts, so it yields null,
            // as do all non-document elements.
            final String[] fullyQualifiedPropertyName = sortingColumn.split(":");
            if (fullyQualifiedPropertyName != null && fullyQualifiedPropertyName.length == 2) {
                return documentModel.getProperty(fullyQualifiedPropertyName[0], fullyQualifiedPropertyName[1]);
            }
        }

        return null;
    }
}
