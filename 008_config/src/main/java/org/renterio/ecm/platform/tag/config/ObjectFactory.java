/*
 * JAXB registry that builds the tag service configuration binding objects. The no-argument
 * factories return empty instances for unmarshalling. The element-declaring method wraps a
 * TagserviceConfig as the tagservice-config element, since that class declares only a type and no
 * root element.
 */
package org.renterio.ecm.platform.tag.config;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * The element's qualified name must match the namespace and name in the declaration on the
     * wrapping factory method below.
     */
    private final static QName _TagserviceConfig_QNAME = new QName(
            "http://tagservice.renterio.org", "tagservice-config");

    public ObjectFactory() {
    }

    public Properties createProperties() {
        return new Properties();
    }

    public TagserviceConfig createTagserviceConfig() {
        return new TagserviceConfig();
    }

    public Property createProperty() {
        return new Property();
    }

    @XmlElementDecl(namespace = "http://tagservice.renterio.org", name = "tagservice-config")
    public JAXBElement<TagserviceConfig> createTagserviceConfig(
            TagserviceConfig value) {
        // A null scope marks the element as globally declared.
        return new JAXBElement<TagserviceConfig>(_TagserviceConfig_QNAME,
                TagserviceConfig.class, null, value);
    }

}
