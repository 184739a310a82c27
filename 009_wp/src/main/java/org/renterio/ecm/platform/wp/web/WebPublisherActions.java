package org.renterio.ecm.platform.wp.web;

import org.renterio.runtime.api.Framework;

/**
 * The web publisher's role of this server, from the runtime property wp.role: draft (the default),
 * staging or live.
 */
public class WebPublisherActions {

    public static final String ROLE_PROPERTY = "wp.role";

    protected String getRole() {
        return Framework.getProperty(ROLE_PROPERTY, "draft");
    }

    public boolean isOnDraftServer() {
        return "draft".equals(getRole());
    }

    public boolean isOnStagingServer() {
        return "staging".equals(getRole());
    }
}
