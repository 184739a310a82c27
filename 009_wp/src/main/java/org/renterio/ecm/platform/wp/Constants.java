/*
 * Names the publishable schema, its fields and their schema-prefixed property paths, plus the
 * lifecycle name. The adapter, the UUID listener and the publication service read and write
 * document properties through these paths.
 */
package org.renterio.ecm.platform.wp;

/**
 * Web Publisher Constants
 *
 */
public interface Constants {

    // Schema Publishable
    String PUBLISHABLE_SCHEMA = "publishable";
    String START_PUBLISHING_DATE_FIELD = "startPublishingDate";
    String END_PUBLISHING_DATE_FIELD = "endPublishingDate";
    String VARIANT_FIELD = "variant";
    String UUID_FIELD = "uid";

    // Path for Publishable Schema
    String START_PUBLISHING_DATE_PROPERTY_XPATH = PUBLISHABLE_SCHEMA + ":" + START_PUBLISHING_DATE_FIELD;
    /**
     * Each path joins the schema and field with a colon, e.g. publishable:endPublishingDate.
     */
    String END_PUBLISHING_DATE_PROPERTY_XPATH = PUBLISHABLE_SCHEMA + ":" + END_PUBLISHING_DATE_FIELD;
    String VARIANT_PROPERTY_XPATH = PUBLISHABLE_SCHEMA + ":" + VARIANT_FIELD;
    String UUID_PROPERTY_XPATH = PUBLISHABLE_SCHEMA + ":" + UUID_FIELD;

    // Life Cycle
    String PUBLISHABLE_LIFECYCLE = "publishable";

}
