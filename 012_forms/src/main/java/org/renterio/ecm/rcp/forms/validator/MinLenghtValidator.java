/*
 * Checks that a field's String value reaches a fixed minimum length; when it is shorter, the
 * message names the field's label and gives both lengths; null passes, but an empty string counts
 * as length zero.
 */
package org.renterio.ecm.rcp.forms.validator;

import org.renterio.ecm.rcp.forms.api.Field;

public class MinLenghtValidator extends AbstractValidator {

    int minLength;

    public MinLenghtValidator(int minLength) {
        this.minLength = minLength;
    }

    @Override
    protected boolean validateField(Field fieldWidget) {
        // With minLength 3, "ab" has length 2 and fails.
        String value = (String) fieldWidget.getValue();
        if (value != null) {
            int length = value.length();
            if (length < minLength) {
                error = String.format(
                        "'%s' length should be >= %d. Current length is %d.",
                        fieldWidget.getLabel(), Integer.valueOf(minLength),
                        Integer.valueOf(length));
                return false;
            }
        }
        return true;
    }

    public int getMinLength() {
        return minLength;
    }

}
