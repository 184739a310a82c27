package org.renterio.ecm.usermanager.utils;

/**
 * A permission of the user interface: its reference and the name shown for it.
 */
public class UiPermission {

    private final String refId;

    private final String name;

    public UiPermission(String refId, String name) {
        this.refId = refId;
        this.name = name;
    }

    public String getRefId() {
        return refId;
    }

    public String getName() {
        return name;
    }
}
