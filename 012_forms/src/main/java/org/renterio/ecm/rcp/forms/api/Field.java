package org.renterio.ecm.rcp.forms.api;

import java.util.List;

/**
 * A field of a form: a labelled value and the validators that check it.
 */
public interface Field {

    String getLabel();

    Object getValue();

    void setValue(Object value);

    /**
     * The field's validators; validators are added to this list.
     */
    List<Validator> getValidators();
}
