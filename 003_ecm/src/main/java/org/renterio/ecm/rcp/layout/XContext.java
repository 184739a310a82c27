package org.renterio.ecm.rcp.layout;

import java.util.HashMap;

/**
 * The values a form model is built with, by name; a for-each puts its current item here.
 */
public class XContext extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;
}
