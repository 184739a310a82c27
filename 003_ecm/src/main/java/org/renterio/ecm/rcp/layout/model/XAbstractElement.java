/*
 * Default implementation of a layout element: it holds an id and a parent link, accepts only the
 * id attribute, and rejects child operations and setText by throwing
 * UnsupportedOperationException, so only subclasses that override them can hold children or text.
 */
package org.renterio.ecm.rcp.layout.model;

import java.util.Collection;

import org.renterio.ecm.rcp.layout.XElement;

public abstract class XAbstractElement implements XElement {

    /** the parent element */
    public XElement parent;

    public String id;

    /**
     * Linking is two-way: the parent's addChild receives this element, so a parent without its own
     * addChild throws UnsupportedOperationException after the field is set; null clears the link
     * without touching any old parent.
     */
    public void setParent(XElement parent) {
        this.parent = parent;
        if (parent != null) {
            parent.addChild(this);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean acceptText() {
        return false;
    }

    public void setText(String text) {
        throw new UnsupportedOperationException("setText is not supported");
    }

    public String getText() {
        return null;
    }

    public XElement getParent() {
        return parent;
    }

    public boolean setAttribute(String localName, String value) {
        if ("id".equals(localName)) {
            id = value;
            return true;
        }
        return false;
    }

    public Collection<XElement> getChildren() {
        throw new UnsupportedOperationException("getChildren is not supported");
    }

    public void addChild(XElement element) {
        throw new UnsupportedOperationException("addChild is not supported");
    }

    public int getChildrenCount() {
        throw new UnsupportedOperationException("getChildrenCount is not supported");
    }

    public boolean isContainer() {
        return false;
    }

    public void pack() {
        // do nothing
    }

    public boolean isControl() {
        return false;
    }

}
