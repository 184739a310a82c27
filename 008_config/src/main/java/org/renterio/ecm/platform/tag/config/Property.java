/*
 * One name and value pair bound through JAXB field access; both elements are marked required, and
 * propOrder writes name first, then value.
 */
package org.renterio.ecm.platform.tag.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One named value of a tagservice-config document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "property", propOrder = { "name", "value" })
public class Property {

    @XmlElement(name = "name", required = true)
    protected String name;

    @XmlElement(name = "value", required = true)
    protected String value;

    // JAXB needs this no-argument constructor to create instances while unmarshalling.
    public Property() {
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
