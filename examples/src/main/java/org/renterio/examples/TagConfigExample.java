/*
 * Unmarshals the file named by the first argument with a JAXB context built from the generated
 * ObjectFactory, and prints each property of the resulting config as name = value.
 */
package org.renterio.examples;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import org.renterio.ecm.platform.tag.config.ObjectFactory;
import org.renterio.ecm.platform.tag.config.Property;
import org.renterio.ecm.platform.tag.config.TagserviceConfig;

/**
 * Reads a tagservice-config document and prints its properties.
 * <p>
 * Usage: TagConfigExample TAGSERVICE-CONFIG.xml
 */
public class TagConfigExample {

    public static void main(String[] args) throws Exception {
        JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
        // The root element comes back wrapped in a JAXBElement, so its value is unwrapped before
        // the cast on the next line; any other root type fails there with a ClassCastException.
        JAXBElement<?> root = (JAXBElement<?>) context.createUnmarshaller().unmarshal(new File(args[0]));
        TagserviceConfig config = (TagserviceConfig) root.getValue();
        for (Property property : config.getProperties().getProperty()) {
            System.out.println(property.getName() + " = " + property.getValue());
        }
    }
}
