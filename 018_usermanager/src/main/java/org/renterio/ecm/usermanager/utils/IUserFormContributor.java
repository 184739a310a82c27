package org.renterio.ecm.usermanager.utils;

import java.util.List;

import org.renterio.ecm.core.api.RenterioPrincipal;
import org.renterio.forms.utils.Form;

/**
 * Interface to use when contributing fields to the user forms.
 *
 */
public interface IUserFormContributor {

    /**
     * Returns a list of FieldItem to add new fields in the view version of the form.
     *
     */
    public List<FieldItem> viewFormAddFields();

    /**
     * Returns a list of FieldItem to add new fields in the edit version of the form.
     *
     */
    public List<FieldItem> editFormAddFields();

    /**
     * Loads the value of the form from the object designated by the user.
     *
     */
    public void loadFromObject(RenterioPrincipal user, Form form);

    /**
     * Updates the object with info on the form
     */
    public void saveToObject(RenterioPrincipal user, Form form);

    /**
     * Returns null if the form is valid and the message to display if it is not.
     */
    public String validate(Form form);
}
