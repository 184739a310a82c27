/*
 * Checks the field validators through a TextField labelled "Name". Each case wraps a value in a
 * fresh field, runs one validator, and asserts both the boolean result and the error message,
 * which quotes the label and the measured lengths. Each validator instance is reused across its
 * cases, so a passing case after a failing one also proves the message is cleared.
 */
package org.renterio.ecm.rcp.forms.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.renterio.ecm.rcp.forms.api.Validator;
import org.renterio.forms.utils.TextField;

class ValidatorsTest {

    static TextField field(Object value) {
        TextField field = new TextField("Name");
        field.setValue(value);
        return field;
    }

    static void fails(Validator validator, Object value, String message) {
        assertFalse(validator.validate(field(value)));
        assertEquals(message, validator.getErrorMessage());
    }

    /**
     * A pass must leave getErrorMessage null, so a pass that follows a failure on the same
     * instance shows that validate resets the message.
     */
    static void passes(Validator validator, Object value) {
        assertTrue(validator.validate(field(value)));
        assertNull(validator.getErrorMessage());
    }

    @Test
    void theLengthLimitsIncludeTheLimitItself() {
        MaxLenghtValidator max = new MaxLenghtValidator(10);
        fails(max, "abcdefghijk", "'Name' lenght should be <= 10. Current lenght is 11.");
        passes(max, "abcdefghij");
        // Null is no text and passes both limits, while an empty string counts as length 0 and
        // fails the minimum.
        passes(max, null);

        MinLenghtValidator min = new MinLenghtValidator(3);
        fails(min, "ab", "'Name' length should be >= 3. Current length is 2.");
        fails(min, "", "'Name' length should be >= 3. Current length is 0.");
        passes(min, "abc");
        passes(min, null);
    }

    @Test
    void theMaxLineLengthSplitsAtEachCrAndLfAndCountsLinesFromZero() {
        MaxLineLenghtValidator max = new MaxLineLenghtValidator(3);
        // "abc\r\nabcd" gives the lines "abc", "" and "abcd"
        fails(max, "abc\r\nabcd", "Length of each line should be <= 3. Lenght of line 2 is 4.");
        // This gives three lines of exactly three characters, split once at the CR and once at the
        // LF, and all pass the inclusive limit.
        passes(max, "abc\rabc\nabc");
    }

    @Test
    void theMinLineLengthSplitsAtLfOnly() {
        MinLineLenghtValidator min = new MinLineLenghtValidator(2);
        // the CR stays with its line: "a\r" is two characters long
        passes(min, "a\r\nbb");
        fails(min, "ab\n\ncd", "Length of each line should be >= 2. Lenght of line 1 is 0.");
        fails(min, "ab\r\nc", "Length of each line should be >= 2. Lenght of line 1 is 1.");
    }

    @Test
    void aDateInThePastHasExpired() {
        ExpiredValidator expired = new ExpiredValidator();
        fails(expired, new Date(System.currentTimeMillis() - 60000), "Expired");
        passes(expired, new Date(System.currentTimeMillis() + 60000));
        // A value that is not a Date passes rather than failing.
        passes(expired, "not a date");
    }
}
