package org.renterio.forms.utils;

/**
 * A text; its value is a String.
 */
public class TextField extends AbstractField {

    private final int lines;

    public TextField(String label) {
        this(label, 1);
    }

    public TextField(String label, int lines) {
        super(label);
        this.lines = lines;
    }

    /**
     * The number of lines shown.
     */
    public int getLines() {
        return lines;
    }
}
