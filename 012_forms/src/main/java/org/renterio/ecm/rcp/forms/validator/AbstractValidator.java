/*
 * Base for field validators: validate clears the previous error message, then hands off to the
 * subclass check, which sets error when the check fails; level is only stored and returned.
 */
package org.renterio.ecm.rcp.forms.validator;

import org.renterio.ecm.rcp.forms.api.Field;
import org.renterio.ecm.rcp.forms.api.Validator;

public abstract class AbstractValidator implements Validator {

    String error;

    int level;

    protected void resetError() {
        error = null;
    }

    public String getErrorMessage() {
        return error;
    }

    protected abstract boolean validateField(Field fieldWidget);

    public boolean validate(Field fieldWidget) {
        resetError();
        return validateField(fieldWidget);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

}
