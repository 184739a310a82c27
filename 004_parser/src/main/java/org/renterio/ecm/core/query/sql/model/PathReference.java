package org.renterio.ecm.core.query.sql.model;

/**
 * A reference into a complex property, its parts separated by slashes, e.g. file:content/name.
 */
public class PathReference extends Reference {

    public PathReference(String path) {
        super(path);
    }
}
