/*
 * Round-trips a tagservice-config document through JAXB. The test unmarshals the text and checks
 * that the two properties keep their order, names and values. It then marshals the result back
 * through the ObjectFactory's element wrapper and reads that output again to check the first pair.
 */
package org.renterio.ecm.platform.tag.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import org.junit.jupiter.api.Test;

class TagserviceConfigTest {

    static final String DOCUMENT = "<t:tagservice-config xmlns:t=\"http://tagservice.renterio.org\"><properties>"
            + "<property><name>a</name><value>1</value></property>"
            + "<property><name>b</name><value>2</value></property></properties></t:tagservice-config>";

    @Test
    void unmarshalsAndMarshalsBack() throws Exception {
        JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
        // The root unmarshals as a JAXBElement wrapping the TagserviceConfig, so getValue unwraps
        // it.
        TagserviceConfig config = (TagserviceConfig) ((JAXBElement<?>) context.createUnmarshaller()
                .unmarshal(new StringReader(DOCUMENT))).getValue();
        assertEquals(2, config.getProperties().getProperty().size());
        assertEquals("b", config.getProperties().getProperty().get(1).getName());
        assertEquals("2", config.getProperties().getProperty().get(1).getValue());

        StringWriter xml = new StringWriter();
        // The config is wrapped again as a root element before marshalling, mirroring how it was
        // read.
        context.createMarshaller().marshal(new ObjectFactory().createTagserviceConfig(config), xml);
        TagserviceConfig again = (TagserviceConfig) ((JAXBElement<?>) context.createUnmarshaller()
                .unmarshal(new StringReader(xml.toString()))).getValue();
        assertEquals("a", again.getProperties().getProperty().get(0).getName());
        assertEquals("1", again.getProperties().getProperty().get(0).getValue());
    }
}
