/*
 * Holds the localised texts of the editor pages as static String fields, which NLS fills from the
 * messages properties once, when the class is initialised.
 */
package org.renterio.ecm.rcp.editors.pages;

import org.eclipse.osgi.util.NLS;

/**
 * Each public static field is filled by NLS from the key of the same name in the messages bundle.
 */
public class Messages extends NLS {
    /**
     * Base name of the messages properties files beside this class; NLS adds locale suffixes when
     * it looks for variants.
     */
    private static final String BUNDLE_NAME = "org.renterio.ecm.rcp.editors.pages.messages";

    public static String DocumentMetadataPage_metadata;

    public static String DocumentMetadataPage_subjects;

    public static String DocumentMetadataPage_rights;

    public static String DocumentMetadataPage_source;

    public static String DocumentMetadataPage_coverage;

    public static String DocumentMetadataPage_coverageFrance;

    public static String DocumentMetadataPage_coverageRomania;

    public static String DocumentMetadataPage_coverageUK;

    public static String DocumentMetadataPage_created;

    public static String DocumentMetadataPage_modified;

    public static String DocumentMetadataPage_format;

    public static String FileEditorPage_name;

    public static String FileEditorPage_openfile;

    public static String FileEditorPage_openfileTooltip;

    public static String DocumentViewPage_name;

    public static String ImageFileViewPage_name;

    public static String TextFileEditorPage_name;

    static {
        // This runs once, at class initialisation, so the fields hold their texts before any page
        // reads them. A field whose key is missing from the bundle gets a placeholder text instead
        // of staying null.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private, because the class only holds static fields and is never instantiated.
     */
    private Messages() {
    }
}
