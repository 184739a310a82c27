/*
 * Wraps a user document and reads and writes the fields of its 'user' schema directly on that
 * model. The setters change the wrapped model itself, so they are stored only when that model is
 * saved through a session.
 */
package org.renterio.ecm.core.api;

import java.io.Serializable;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A user: an entry of the users directory, a document with the 'user' schema (username, firstName,
 * lastName, company, email, groups).
 */
public class RenterioPrincipal implements Principal, Serializable {

    private static final long serialVersionUID = 1L;

    public static final String SCHEMA = "user";

    /**
     * Not a copy: getModel returns this same object, so changes made through the principal or the
     * model show in both.
     */
    private final DocumentModel model;

    public RenterioPrincipal(DocumentModel model) {
        this.model = model;
    }

    public DocumentModel getModel() {
        return model;
    }

    /**
     * The principal's name is the username field; null when the model has none.
     */
    public String getName() {
        return (String) model.getProperty(SCHEMA, "username");
    }

    public String getFirstName() {
        return (String) model.getProperty(SCHEMA, "firstName");
    }

    public void setFirstName(String firstName) {
        model.setProperty(SCHEMA, "firstName", firstName);
    }

    public String getLastName() {
        return (String) model.getProperty(SCHEMA, "lastName");
    }

    public void setLastName(String lastName) {
        model.setProperty(SCHEMA, "lastName", lastName);
    }

    public String getCompany() {
        return (String) model.getProperty(SCHEMA, "company");
    }

    public void setCompany(String company) {
        model.setProperty(SCHEMA, "company", company);
    }

    /**
     * Groups are stored as a String array; the returned list is a fresh copy, empty when the field
     * is unset, and editing it changes nothing until setGroups.
     */
    public List<String> getGroups() {
        String[] groups = (String[]) model.getProperty(SCHEMA, "groups");
        return groups == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(groups));
    }

    /**
     * Stores a String array to match the cast in getGroups; the list must not be null.
     */
    public void setGroups(List<String> groups) {
        model.setProperty(SCHEMA, "groups", groups.toArray(new String[0]));
    }
}
