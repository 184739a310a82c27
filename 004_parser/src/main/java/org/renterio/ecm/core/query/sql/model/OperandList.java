package org.renterio.ecm.core.query.sql.model;

import java.util.ArrayList;

/**
 * The arguments of a function call, in source order.
 */
public class OperandList extends ArrayList<Operand> implements Operand {

    private static final long serialVersionUID = 1L;
}
