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
        // Email has no principal accessor, so it is read from the "user" schema of the model;
        // saveToObject writes the same schema and key.
        form.set(EMAIL, user.getModel().getProperty("user", EMAIL));
        List<String> groups = user.getGroups();
        // Stored as String[] because saveToObject casts the GROUPS value back to String[]; a List
        // stored here would fail that cast.
        form.set(GROUPS, groups.toArray(new String[groups.size()]));
    }

    public void saveToObject(RenterioPrincipal user, Form form) {
        // scalars
        user.setLastName((String) form.get(LASTNAME));
        user.setFirstName((String) form.get(FIRSTNAME));
        user.setCompany((String) form.get(COMPANY));
        user.getModel().setProperty("user", EMAIL, (String) form.get(EMAIL));
        // multivalued
        String[] groups = (String[]) form.get(GROUPS);
        // A missing groups value leaves the user's groups unchanged, while an empty array clears
        // them.
        if (groups != null) {
            user.setGroups(Arrays.asList(groups));
        }
    }

    public String validate(Form form) {
        String email = (String) form.get(EMAIL);
        // A whitespace-only email counts as empty. A null result means the form is valid;
        // otherwise the result is the message to show.
        if (email == null || email.trim().length() == 0) {
            return Messages.DefaultUserFormContributor_validationEmail;
        }
        return null;
    }

    public List<FieldItem> viewFormAddFields() {
        List<FieldItem> items = new ArrayList<FieldItem>();
        // These ids repeat the field-name constants and must stay equal to the keys loadFromObject
        // and saveToObject use.
        items.add(new FieldItem("lastname", new LabelField(Messages.DefaultUserFormContributor_lastname))); //$NON-NLS-1$
        items.add(new FieldItem("firstname", new LabelField(Messages.DefaultUserFormContributor_firstname))); //$NON-NLS-1$
        items.add(new FieldItem("company", new LabelField(Messages.DefaultUserFormContributor_company))); //$NON-NLS-1$
        items.add(new FieldItem("email", new LabelField(Messages.DefaultUserFormContributor_email))); //$NON-NLS-1$
        items.add(new FieldItem("groups", new LabelField(Messages.DefaultUserFormContributor_groups, //$NON-NLS-1$
                UserManagerHelper.getGroups())));

        return items;
    }

    public List<FieldItem> editFormAddFields() {
        List<FieldItem> items = new ArrayList<FieldItem>();
        items.add(new FieldItem("lastname", new TextField(Messages.DefaultUserFormContributor_lastname))); //$NON-NLS-1$
        items.add(new FieldItem("firstname", new TextField(Messages.DefaultUserFormContributor_firstname))); //$NON-NLS-1$
        items.add(new FieldItem("company", new TextField(Messages.DefaultUserFormContributor_company)));     //$NON-NLS-1$
        items.add(new FieldItem("email", new TextField(Messages.DefaultUserFormContributor_email)));    //$NON-NLS-1$
        items.add(new FieldItem("groups", new ListField(Messages.DefaultUserFormContributor_groups,  //$NON-NLS-1$
                UserManagerHelper.getGroups())));

        return items;
    }
}
