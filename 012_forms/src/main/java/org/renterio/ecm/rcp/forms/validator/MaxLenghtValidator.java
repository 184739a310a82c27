/*
 * Checks that a field's String value is no longer than a fixed maximum; when it is longer, the
 * message names the field's label and gives both lengths, and a null value passes.
 */
package org.renterio.ecm.rcp.forms.validator;

import org.renterio.ecm.rcp.forms.api.Field;

public class MaxLenghtValidator extends AbstractValidator {

    int maxLength;

    public MaxLenghtValidator(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    protected boolean validateField(Field fieldWidget) {
        // The value must be a String or null; with maxLength 5, "abcdef" has length 6 and fails.
        String value = (String) fieldWidget.getValue();
        if (value != null) {
            int length = value.length();
            if (length > maxLength) {
                error = String.format(
                        "'%s' lenght should be <= %d. Current lenght is %d.",
                        fieldWidget.getLabel(), Integer.valueOf(maxLength),
                        Integer.valueOf(length));
                return false;
            }
        }
        return true;
    }

    public int getMaxLength() {
        return maxLength;
    }

}
