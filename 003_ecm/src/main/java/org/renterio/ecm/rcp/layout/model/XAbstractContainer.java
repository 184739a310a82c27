/*
 * Gives element subclasses a child list so they can act as containers: addChild appends in
 * insertion order, getChildren returns the live list itself rather than a copy, and isContainer
 * reports true instead of the base default.
 */
package org.renterio.ecm.rcp.layout.model;

import java.util.ArrayList;
import java.util.Collection;

import org.renterio.ecm.rcp.layout.XElement;

/**
 * Base class for containers.
 */
public abstract class XAbstractContainer extends XAbstractElement {

    protected ArrayList<XElement> children = new ArrayList<XElement>();

    @Override
    public void addChild(XElement element) {
        children.add(element);
    }

    @Override
    public Collection<XElement> getChildren() {
        return children;
    }

    @Override
    public int getChildrenCount() {
        return children.size();
    }

    @Override
    public boolean isContainer() {
        return true;
    }

}
