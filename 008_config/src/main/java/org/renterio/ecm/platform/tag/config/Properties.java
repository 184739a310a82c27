package org.renterio.ecm.platform.tag.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The properties element of a tagservice-config document: a list of property elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "properties", propOrder = { "property" })
public class Properties {

    @XmlElement(name = "property")
    protected List<Property> property;

    public Properties() {
    }

    /**
     * The live list: changes to it are marshalled.
     */
    public List<Property> getProperty() {
        if (property == null) {
            property = new ArrayList<Property>();
        }
        return property;
    }
}
