package org.renterio.ecm.core.query.sql.model;

import java.util.ArrayList;

/**
 * The literals of an IN list, or the two bounds of a BETWEEN.
 */
public class LiteralList extends ArrayList<Literal> implements Operand {

    private static final long serialVersionUID = 1L;
}
