package org.renterio.ecm.core.schema;

import org.renterio.runtime.api.Framework;

public final class NXSchema {

    private NXSchema() {
    }

    /**
     * The schema manager of the runtime; null when none is registered.
     */
    public static SchemaManager getSchemaManager() {
        return Framework.getService(SchemaManager.class);
    }
}
