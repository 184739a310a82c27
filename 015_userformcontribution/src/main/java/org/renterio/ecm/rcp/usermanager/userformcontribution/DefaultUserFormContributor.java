/*
 * Copies a principal's last name, first name, company, email and groups into a form and back,
 * checks that email is filled in, and supplies the field layouts for viewing and editing a user.
 * The five string constants are the form keys shared by every method, so load, save, validate and
 * both layouts stay in step. Email is read and written through the model's "user" schema rather
 * than a principal accessor.
 */
package org.renterio.ecm.rcp.usermanager.userformcontribution;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.renterio.ecm.core.api.RenterioPrincipal;
import org.renterio.ecm.usermanager.utils.FieldItem;
import org.renterio.ecm.usermanager.utils.IUserFormContributor;
import org.renterio.ecm.usermanager.utils.UserManagerHelper;
import org.renterio.forms.utils.Form;
import org.renterio.forms.utils.LabelField;
import org.renterio.forms.utils.ListField;
import org.renterio.forms.utils.TextField;

/**
 * Contribute a default user form using the 'user' schema.
 */
public class DefaultUserFormContributor implements IUserFormContributor {

    public static final String FIRSTNAME = "firstname";

    public static final String LASTNAME = "lastname";

    public static final String COMPANY = "company";

    public static final String EMAIL = "email";

    public static final String GROUPS = "groups";

    public void loadFromObject(RenterioPrincipal user, Form form) {
        form.set(LASTNAME, user.getLastName());
        form.set(FIRSTNAME, user.getFirstName());
        form.set(COMPANY, user.getCompany());
        // Read from the "user" schema of the model under the same key that saveToObject writes, so
        // the two directions meet.
        form.set(EMAIL, user.getModel().getProperty("user", EMAIL));
        List<String> groups = user.getGroups();
        // Stored as a String[], which is the type saveToObject casts back to.
        form.set(GROUPS, groups.toArray(new String[groups.size()]));
    }

    public void saveToObject(RenterioPrincipal user, Form form) {
        // scalars
        user.setLastName((String) form.get(LASTNAME));
        user.setFirstName((String) form.get(FIRSTNAME));
        user.setCompany((String) form.get(COMPANY));
        // The cast assumes the form holds a String or null under this key; any other type throws
        // ClassCastException.
        user.getModel().setProperty("user", EMAIL, (String) form.get(EMAIL));
        // multivalued
        String[] groups = (String[]) form.get(GROUPS);
        // A missing groups value leaves the principal's current groups unchanged rather than
        // clearing them.
        if (groups != null) {
            // Arrays.asList gives a fixed-size list backed by the form's array.
            user.setGroups(Arrays.asList(groups));
        }
    }

    /**
     * Returns null when valid, otherwise the localized error; for example "   " trims to length 0
     * and is rejected.
     */
    public String validate(Form form) {
        String email = (String) form.get(EMAIL);
        if (email == null || email.trim().length() == 0) {
            return Messages.DefaultUserFormContributor_validationEmail;
        }
        return null;
    }

    /**
     * View layout: each key is shown with a LabelField titled by its localized message.
     */
    public List<FieldItem> viewFormAddFields() {
        List<FieldItem> items = new ArrayList<FieldItem>();
        items.add(new FieldItem(LASTNAME, new LabelField(Messages.DefaultUserFormContributor_lastname)));
        items.add(new FieldItem(FIRSTNAME, new LabelField(Messages.DefaultUserFormContributor_firstname)));
        items.add(new FieldItem(COMPANY, new LabelField(Messages.DefaultUserFormContributor_company)));
        items.add(new FieldItem(EMAIL, new LabelField(Messages.DefaultUserFormContributor_email)));
        items.add(new FieldItem(GROUPS, new LabelField(Messages.DefaultUserFormContributor_groups,
                UserManagerHelper.getGroups())));

        return items;
    }

    /**
     * Edit layout with the same keys and order as the view layout, using text fields and a
     * ListField for groups.
     */
    public List<FieldItem> editFormAddFields() {
        List<FieldItem> items = new ArrayList<FieldItem>();
        items.add(new FieldItem(LASTNAME, new TextField(Messages.DefaultUserFormContributor_lastname)));
        items.add(new FieldItem(FIRSTNAME, new TextField(Messages.DefaultUserFormContributor_firstname)));
        items.add(new FieldItem(COMPANY, new TextField(Messages.DefaultUserFormContributor_company)));
        items.add(new FieldItem(EMAIL, new TextField(Messages.DefaultUserFormContributor_email)));
        items.add(new FieldItem(GROUPS, new ListField(Messages.DefaultUserFormContributor_groups,
                UserManagerHelper.getGroups())));

        return items;
    }
}
