package org.renterio.ecm.platform.actions.elcache;

/**
 * The context an Expression is evaluated in.
 */
public class Context {

}
