package org.renterio.forms.utils;

/**
 * A choice of several of the given options; its value is the String[] of the chosen ones.
 */
public class ListField extends AbstractField {

    private final String[] options;

    public ListField(String label, String[] options) {
        super(label);
        this.options = options;
    }

    public String[] getOptions() {
        return options;
    }
}
