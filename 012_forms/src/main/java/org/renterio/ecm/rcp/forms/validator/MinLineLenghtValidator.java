/*
 * Checks that each line of a field's String value, split on line feeds only, reaches a fixed
 * minimum length, and stops at the first short line, reporting its zero-based index; a null value
 * passes.
 */
package org.renterio.ecm.rcp.forms.validator;

import org.renterio.ecm.rcp.forms.api.Field;

public class MinLineLenghtValidator extends AbstractValidator {

    int minLineLength;

    public MinLineLenghtValidator(int minLineLength) {
        this.minLineLength = minLineLength;
    }

    @Override
    protected boolean validateField(Field fieldWidget) {
        String value = (String) fieldWidget.getValue();
        if (value == null) {
            return true;
        }
        // A carriage return stays in the line and is counted, so "ab\r" has length 3; split drops
        // trailing empty lines, but an empty value still gives one line of length zero.
        String[] lines = value.split("\n");
        for (int i = 0; i < lines.length; i++) {
            int length = lines[i].length();
            if (length < minLineLength) {
                error = String.format(
                        "Length of each line should be >= %d. Lenght of line %d is %d.", minLineLength, i, length);
                return false;
            }
        }
        return true;
    }

    public int getMinLineLength() {
        return minLineLength;
    }

}
