/*
 * Rejects a field whose value is a Date that is already in the past, with the message "Expired"; a
 * value of any other type, including null, passes.
 */
package org.renterio.ecm.rcp.forms.validator;

import java.util.Calendar;
import java.util.Date;

import org.renterio.ecm.rcp.forms.api.Field;

public class ExpiredValidator extends AbstractValidator {

    @Override
    protected boolean validateField(Field fieldWidget) {
        Object value = fieldWidget.getValue();
        if (value instanceof Date) {
            Date date = (Date) value;
            Calendar c1 = Calendar.getInstance();
            c1.setTime(date);

            Calendar c2 = Calendar.getInstance();
            // A date equal to the current instant is not after it, so it still passes.
            if (c2.after(c1)) {
                error = "Expired";
                return false;
            }
        }
        return true;
    }

}
