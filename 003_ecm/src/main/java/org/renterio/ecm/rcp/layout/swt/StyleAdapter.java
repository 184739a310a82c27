package org.renterio.ecm.rcp.layout.swt;

/**
 * Helper used to set different style attributes of the created SWT
 * controls.
 */
public class StyleAdapter {

    public void setBackground() {

    }

    public void setForeground() {

    }

    public void setFont() {

    }
}
