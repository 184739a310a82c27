package org.renterio.ecm.rcp.forms.api;

/**
 * Checks the value of a field.
 */
public interface Validator {

    /**
     * Whether the field's value is valid; when it is not, getErrorMessage tells why.
     */
    boolean validate(Field field);

    String getErrorMessage();
}
