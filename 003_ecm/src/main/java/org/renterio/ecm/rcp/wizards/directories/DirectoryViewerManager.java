/*
 * Builds a table viewer for one directory. The constructor looks up the directory's schema name.
 * createAdapterFactory hands a String input, the directory name, to DirectoryAdapter for its
 * entries, and each DocumentModel entry to DirectoryEntryAdapter for its cell texts. getColumns
 * makes one column per field of that schema.
 */
package org.renterio.ecm.rcp.wizards.directories;

import java.util.Collection;

import org.renterio.eclipse.ui.views.ItemAdapterFactory;
import org.renterio.eclipse.ui.views.TableViewerManager;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.schema.NXSchema;
import org.renterio.ecm.core.schema.types.Field;
import org.renterio.ecm.core.schema.types.Schema;
import org.renterio.ecm.directory.api.DirectoryService;
import org.renterio.runtime.api.Framework;

public class DirectoryViewerManager extends TableViewerManager {

    String directoryName;
    String schemaName;
    public DirectoryViewerManager(String directoryName) {
        this.directoryName = directoryName;
        try {
            DirectoryService directoryService = (DirectoryService) Framework.getService(DirectoryService.class);
            // If the lookup fails, schemaName stays null and is passed as is to the entry adapter
            // and to getColumns.
            schemaName = directoryService.getDirectorySchema(directoryName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ItemAdapterFactory createAdapterFactory() {
        ItemAdapterFactory factory = new ItemAdapterFactory();
        factory.registerAdapter(String.class, new DirectoryAdapter());
        // The schema name is read here, after the constructor has set it, so the entry adapter
        // reads cells from the same schema that gives the columns.
        factory.registerAdapter(DocumentModel.class, new DirectoryEntryAdapter(schemaName));
        return factory;
    }

    @Override
    protected String[] getColumns() {
        try {
            Schema directorySchema = NXSchema.getSchemaManager().getSchema(schemaName);
            Collection<Field> fields = directorySchema.getFields();
            String[] fieldNames = new String[fields.size()];
            int i = 0;
            for (Field field : fields) {
                // Only the local part of each field name is kept. These names are also the ones
                // the CSV upload compares header names against.
                fieldNames[i++] = field.getName().getLocalName();
            }
            return fieldNames;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[0];
    }

}
