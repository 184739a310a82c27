/*
 * Adds the settings shared by controls: a data binding parsed into an XReference, plus enable and
 * visible flags that default to true. Attribute handling tries id first, then these names; style
 * and class are reported as handled but their values are dropped.
 */
package org.renterio.ecm.rcp.layout.model;

import org.renterio.ecm.rcp.layout.XReference;

public abstract class XControl extends XAbstractElement {

    /**
     * A reference to a data object to be associated with this control.
     */
    protected XReference bind;

    protected boolean enable = true;

    protected boolean visible = true;

    @Override
    public boolean setAttribute(String localName, String value) {
        if (super.setAttribute(localName, value)) {
            return true;
        } else if ("bind".equals(localName)) {
            bind = new XReference(value);
            return true;
        } else if ("style".equals(localName)) {
            return true;
        } else if ("class".equals(localName)) {
            return true;
        } else if ("enable".equals(localName)) {
            // Boolean.parseBoolean yields true only for "true" ignoring case, so any other text,
            // including a misspelling, sets the flag to false.
            enable = Boolean.parseBoolean(value);
            return true;
        } else if ("visible".equals(localName)) {
            visible = Boolean.parseBoolean(value);
            return true;
        }
        return false;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public XReference getBind() {
        return bind;
    }

    public void setBind(XReference bind) {
        this.bind = bind;
    }

    @Override
    public boolean isControl() {
        return true;
    }

}
