/*
 * Checks each line of a field's String value against a fixed maximum length and stops at the first
 * line that is too long, reporting that line's index; a null value passes.
 */
package org.renterio.ecm.rcp.forms.validator;

import org.renterio.ecm.rcp.forms.api.Field;

public class MaxLineLenghtValidator extends AbstractValidator {

    int maxLineLength;

    public MaxLineLenghtValidator(int maxLineLength) {
        this.maxLineLength = maxLineLength;
    }

    public int getMaxLineLength() {
        return maxLineLength;
    }

    @Override
    protected boolean validateField(Field fieldWidget) {
        String value = (String) fieldWidget.getValue();
        if (value != null) {
            // Either break character splits the text, so "ab\r\ncd" gives "ab", "" and "cd", and
            // the empty middle piece never exceeds the limit; with maxLineLength 2, "abc\nd" fails
            // at index 0, because indexes start at zero.
            String[] lines = value.split("[\n\r]");
            for (int i = 0; i < lines.length; i++) {
                int length = lines[i].length();
                if (length > maxLineLength) {
                    error = String.format(
                            "Length of each line should be <= %d. Lenght of line %d is %d.", maxLineLength, i,
                            length);
                    return false;
                }
            }
            return true;
        }
        return true;
    }

}
