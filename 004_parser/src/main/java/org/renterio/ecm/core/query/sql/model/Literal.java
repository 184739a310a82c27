package org.renterio.ecm.core.query.sql.model;

/**
 * A constant value.
 */
public abstract class Literal implements Operand {

}
