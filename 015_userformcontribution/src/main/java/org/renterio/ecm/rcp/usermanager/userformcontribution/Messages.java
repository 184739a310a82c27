/*
 * Holds the localized labels and the email validation message for the user form. The static
 * initializer has NLS fill each public String field from the messages bundle, matching field names
 * to keys.
 */
package org.renterio.ecm.rcp.usermanager.userformcontribution;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    private static final String BUNDLE_NAME = "org.renterio.ecm.rcp.usermanager.userformcontribution.messages"; //$NON-NLS-1$

    public static String DefaultUserFormContributor_company;

    public static String DefaultUserFormContributor_email;

    public static String DefaultUserFormContributor_firstname;

    public static String DefaultUserFormContributor_groups;

    public static String DefaultUserFormContributor_lastname;

    public static String DefaultUserFormContributor_validationEmail;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private, so the class is used only through its static fields.
     */
    private Messages() {
    }
}
