/*
 * Each method opens a directory session through the DirectoryService and closes it in a finally
 * block, so the session is closed even when reading or writing fails. getGroups turns a
 * ClientException into an unchecked IllegalStateException, while getPrincipal and savePrincipal
 * pass it on to the caller.
 */
package org.renterio.ecm.usermanager.utils;

import java.util.ArrayList;
import java.util.List;

import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.RenterioPrincipal;
import org.renterio.ecm.directory.Session;
import org.renterio.ecm.directory.api.DirectoryService;
import org.renterio.runtime.api.Framework;

/**
 * The users and groups of the server: its directories 'users' and 'groups'.
 */
public final class UserManagerHelper {

    public static final String USERS = "users";

    public static final String GROUPS = "groups";

    private UserManagerHelper() {
    }

    private static Session open(String directory) throws ClientException {
        return Framework.getService(DirectoryService.class).open(directory);
    }

    /**
     * The names of the groups.
     */
    public static String[] getGroups() {
        try {
            Session session = open(GROUPS);
            try {
                List<String> groups = new ArrayList<String>();
                // A group's name is its entry id.
                for (DocumentModel entry : session.getEntries()) {
                    groups.add(entry.getId());
                }
                return groups.toArray(new String[0]);
            } finally {
                session.close();
            }
        } catch (ClientException e) {
            throw new IllegalStateException("Cannot read the groups", e);
        }
    }

    /**
     * The user of the name; a new one when there is none.
     */
    public static RenterioPrincipal getPrincipal(String username) throws ClientException {
        Session session = open(USERS);
        try {
            // Scans every entry and compares ids exactly, so "Bob" does not find "bob".
            for (DocumentModel entry : session.getEntries()) {
                if (entry.getId().equals(username)) {
                    return new RenterioPrincipal(entry);
                }
            }
        } finally {
            session.close();
        }
        // The new model is built after the session is closed and is not stored until
        // savePrincipal.
        DocumentModel model = new DocumentModel("/" + USERS, username, RenterioPrincipal.SCHEMA);
        model.setProperty(RenterioPrincipal.SCHEMA, "username", username);
        return new RenterioPrincipal(model);
    }

    /**
     * Stores the user in place of the entry of its name.
     */
    public static void savePrincipal(RenterioPrincipal principal) throws ClientException {
        Session session = open(USERS);
        try {
            // Removing the old entry first means createEntry writes the full property set as a
            // fresh entry.
            session.deleteEntry(principal.getName());
            session.createEntry(principal.getModel().getProperties(RenterioPrincipal.SCHEMA));
            session.commit();
        } finally {
            session.close();
        }
    }
}
