package org.renterio.ecm.core.query.sql.model;

import java.util.ArrayList;

/**
 * The sort keys in source order: the first one sorts first.
 */
public class OrderByList extends ArrayList<OrderByExpr> {

    private static final long serialVersionUID = 1L;

    public OrderByList(OrderByExpr first) {
        add(first);
    }
}
