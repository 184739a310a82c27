/*
 * JAXB binding for the tagservice-config type, which holds one nested properties element.
 */
package org.renterio.ecm.platform.tag.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tagservice-config", propOrder = { "properties" })
public class TagserviceConfig {

    // With FIELD access, JAXB reads and writes this field directly, so the getter and setter are
    // for Java callers only.
    @XmlElement(name = "properties", required = true)
    protected Properties properties;

    public TagserviceConfig() {
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties value) {
        properties = value;
    }
}
