/*
 * Configures the quick view as a two-column table. The column ids "Property" and "Value" match the
 * ids that FieldAdapter tests, and the headers are localized through Messages. The adapter factory
 * maps Field rows and DocumentModel inputs to their adapters.
 */
package org.renterio.ecm.rcp.views.quickview;

import org.renterio.eclipse.ui.views.ItemAdapterFactory;
import org.renterio.eclipse.ui.views.TableViewerManager;
import org.renterio.ecm.core.api.DocumentModel;

public class QuickViewManager extends TableViewerManager {

    @Override
    protected String[] getColumns() {
        // The order of these ids must match the order of the headers in getColumnsHeader.
        return new String[] { "Property", "Value" };
    }

    @Override
    protected String[] getColumnsHeader() {
        return new String[] { Messages.QuickViewManager_propertyHeaderText, Messages.QuickViewManager_valueHeaderText };
    }

    @Override
    protected ItemAdapterFactory createAdapterFactory() {
        ItemAdapterFactory factory = new ItemAdapterFactory();
        // If a registration throws, the trace is printed and the factory is returned with only the
        // adapters registered before the failure.
        try {
            factory.registerAdapter(Field.class, new FieldAdapter());
            factory.registerAdapter(DocumentModel.class,
                    new QuickDocumentAdapter());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return factory;
    }
}
