package org.renterio.ecm.rcp.layout;

import java.util.Collection;

/**
 * An element of a form model: a container or a control.
 */
public interface XElement {

    XElement getParent();

    void setParent(XElement parent);

    boolean setAttribute(String localName, String value);

    boolean isContainer();

    boolean isControl();

    Collection<XElement> getChildren();

    void addChild(XElement element);

    /**
     * Settles the layout of the element, e.g. a row widens its control's column count.
     */
    void pack();

    void accept(XVisitor visitor, XContext ctx) throws Exception;
}
