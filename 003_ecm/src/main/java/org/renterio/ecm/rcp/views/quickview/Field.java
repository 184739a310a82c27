/*
 * One row of the quick view table, pairing a property label with its text value.
 */
package org.renterio.ecm.rcp.views.quickview;

class Field {

    String property;

    String value;

    public Field(String property, String value) {
        this.property = property;
        this.value = value;
    }

}
