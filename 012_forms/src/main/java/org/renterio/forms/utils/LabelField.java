package org.renterio.forms.utils;

/**
 * A value shown, not edited: a String, or a String[] of values taken among options.
 */
public class LabelField extends AbstractField {

    public LabelField(String label) {
        super(label);
    }

    /**
     * A label of values taken among the options; it shows the values only.
     */
    public LabelField(String label, String[] options) {
        super(label);
    }
}
