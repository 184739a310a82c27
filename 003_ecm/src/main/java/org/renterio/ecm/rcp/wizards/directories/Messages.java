/*
 * Holds the page and wizard texts as static fields. NLS fills them when the class is first loaded,
 * from the properties bundle named by BUNDLE_NAME, matching each field by its exact name.
 */
package org.renterio.ecm.rcp.wizards.directories;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "org.renterio.ecm.rcp.wizards.directories.messages"; //$NON-NLS-1$

    public static String ManageDirectoriesPage_directoryContent;

    public static String ManageDirectoriesPage_pageDescription;

    public static String ManageDirectoriesPage_selectDirectoryToUpload;

    public static String ManageDirectoriesPage_SelectedFileDoesntMatch;

    public static String ManageDirectoriesPage_selectFile;

    public static String ManageDirectoriesPage_thereIsNoCsvFileSelected;

    public static String ManageDirectoriesPage_upload;

    public static String ManageDirectoriesWizard_pageTitle;

    public static String ManageDirectoriesWizard_windowTitle;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * The constructor is private, so the texts are reached only through the static fields.
     */
    private Messages() {
    }
}
