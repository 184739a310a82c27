package org.renterio.ecm.core.query.sql.model;

/**
 * A parsed query; where and orderBy are null when the query has no such clause, limit and offset
 * are 0 when it sets none.
 */
public class SQLQuery {

    public final SelectClause select;

    public final FromClause from;

    public final WhereClause where;

    public final OrderByClause orderBy;

    public long limit;

    public long offset;

    public SQLQuery(SelectClause select, FromClause from) {
        this(select, from, null, null);
    }

    public SQLQuery(SelectClause select, FromClause from, WhereClause where) {
        this(select, from, where, null);
    }

    public SQLQuery(SelectClause select, FromClause from, WhereClause where, OrderByClause orderBy) {
        this.select = select;
        this.from = from;
        this.where = where;
        this.orderBy = orderBy;
    }
}
