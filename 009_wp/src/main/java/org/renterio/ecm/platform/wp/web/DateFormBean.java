package org.renterio.ecm.platform.wp.web;

import java.util.Date;

/**
 * The publishing dates entered in the web UI's form; null when left empty.
 */
public class DateFormBean {

    protected Date startPublishingDate;

    protected Date endPublishingDate;

    public Date getStartPublishingDate() {
        return startPublishingDate;
    }

    public void setStartPublishingDate(Date startPublishingDate) {
        this.startPublishingDate = startPublishingDate;
    }

    public Date getEndPublishingDate() {
        return endPublishingDate;
    }

    public void setEndPublishingDate(Date endPublishingDate) {
        this.endPublishingDate = endPublishingDate;
    }
}
