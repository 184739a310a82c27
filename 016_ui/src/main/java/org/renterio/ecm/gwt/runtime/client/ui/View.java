package org.renterio.ecm.gwt.runtime.client.ui;

/**
 * A named view of an input.
 */
public interface View extends Drawable {

    String getName();

    Object getInput();

    void setInput(Object input);
}
