/*
 * Checks the query parser end to end: each test parses query text with parser.parse and walks the
 * resulting SQLQuery tree of clauses, predicates, expressions and literals, casting each operand
 * to the model class it should be. The where helper puts a condition behind a fixed SELECT * FROM
 * Document WHERE prefix and returns only the root predicate. That lets the condition tests look at
 * precedence, list, range, pattern and null operators, literal forms and arithmetic without
 * repeating the rest of the query. The last test checks that bad input throws and that the message
 * gives the failing position.
 */
package org.renterio.ecm.core.query.sql.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.renterio.ecm.core.query.sql.model.DateLiteral;
import org.renterio.ecm.core.query.sql.model.DoubleLiteral;
import org.renterio.ecm.core.query.sql.model.Expression;
import org.renterio.ecm.core.query.sql.model.FromClause;
import org.renterio.ecm.core.query.sql.model.Function;
import org.renterio.ecm.core.query.sql.model.IntegerLiteral;
import org.renterio.ecm.core.query.sql.model.LiteralList;
import org.renterio.ecm.core.query.sql.model.Operator;
import org.renterio.ecm.core.query.sql.model.OrderByExpr;
import org.renterio.ecm.core.query.sql.model.PathReference;
import org.renterio.ecm.core.query.sql.model.Predicate;
import org.renterio.ecm.core.query.sql.model.Reference;
import org.renterio.ecm.core.query.sql.model.SQLQuery;
import org.renterio.ecm.core.query.sql.model.StringLiteral;

class ParserTest {

    /**
     * Each condition is parsed inside a full query, so it must be a valid WHERE condition on its
     * own; the prefix is 29 characters long.
     */
    static Predicate where(String condition) throws Exception {
        return parser.parse("SELECT * FROM Document WHERE " + condition).where.predicate;
    }

    @Test
    void parsesTheStagingQuery() throws Exception {
        // The two comparisons joined by AND become the AND predicate's lvalue and rvalue, in
        // source order.
        SQLQuery q = parser.parse("SELECT * FROM Document WHERE ecm:currentLifeCycleState = 'readyToStage'"
                + " AND ecm:path STARTSWITH '/draft-domain' ORDER BY dc:title DESC");
        // SELECT * gives an empty select list rather than one entry for the star.
        assertTrue(q.select.elements.isEmpty());
        assertEquals(FromClause.DOCTYPE, q.from.type);
        // A FROM element with no alias is keyed by its own type name.
        assertEquals("Document", q.from.elements.get("Document"));
        Predicate and = q.where.predicate;
        assertEquals(Operator.AND, and.operator);
        Predicate state = (Predicate) and.lvalue;
        assertEquals(Operator.EQ, state.operator);
        assertEquals("ecm:currentLifeCycleState", ((Reference) state.lvalue).name);
        assertEquals("readyToStage", ((StringLiteral) state.rvalue).value);
        Predicate path = (Predicate) and.rvalue;
        assertEquals(Operator.STARTSWITH, path.operator);
        assertEquals("/draft-domain", ((StringLiteral) path.rvalue).value);
        OrderByExpr order = q.orderBy.elements.get(0);
        assertEquals("dc:title", order.reference.name);
        assertTrue(order.isDescending);
        // A query with no LIMIT leaves limit at 0.
        assertEquals(0, q.limit);
    }

    @Test
    void selectFromOrderByLimitAndOffset() throws Exception {
        // Lower-case keywords parse the same way; AS sets the alias in both SELECT and FROM, so
        // File is found under f, while Note, having no alias, is keyed by its name.
        SQLQuery q = parser.parse("select distinct dc:title AS t, ecm:uuid from type File AS f, Note "
                + "order by dc:title, dc:created asc, ecm:name desc limit 10 offset 20");
        assertTrue(q.select.distinct);
        // Select keys keep source order: the alias t for the aliased column, and the property name
        // itself for the unaliased one.
        assertEquals(List.of("t", "ecm:uuid"), List.copyOf(q.select.elements.keySet()));
        assertEquals("dc:title", q.select.elements.get("t").toString());
        assertEquals(FromClause.DOCTYPE, q.from.type);
        assertEquals("File", q.from.elements.get("f"));
        assertEquals("Note", q.from.elements.get("Note"));
        assertNull(q.where);
        assertEquals(3, q.orderBy.elements.size());
        // Index 1 is the asc key and index 2 the desc key, so each key carries its own direction.
        assertFalse(q.orderBy.elements.get(1).isDescending);
        assertTrue(q.orderBy.elements.get(2).isDescending);
        assertEquals(10, q.limit);
        assertEquals(20, q.offset);
        // FROM LOCATION gives the LOCATION type instead of DOCTYPE, and ALL after SELECT is
        // accepted.
        assertEquals(FromClause.LOCATION, parser.parse("SELECT ALL * FROM LOCATION x").from.type);
    }

    @Test
    void andBindsTighterThanOrAndParenthesesGroup() throws Exception {
        // AND binds tighter than OR and NOT tighter than AND, so this parses as a = 1 OR (b <> 2
        // AND (NOT c < 3)); NOT is a predicate that has only an lvalue.
        Predicate p = where("a = 1 OR b <> 2 AND NOT c < 3");
        assertEquals(Operator.OR, p.operator);
        Predicate and = (Predicate) p.rvalue;
        assertEquals(Operator.AND, and.operator);
        assertEquals(Operator.NOTEQ, ((Predicate) and.lvalue).operator);
        Predicate not = (Predicate) and.rvalue;
        assertEquals(Operator.NOT, not.operator);
        assertNull(not.rvalue);
        assertEquals(Operator.LT, ((Predicate) not.lvalue).operator);

        // Parentheses override precedence: the OR group becomes the lvalue of the AND.
        p = where("(a >= 1 OR b <= 2) AND c > 3");
        assertEquals(Operator.AND, p.operator);
        assertEquals(Operator.OR, ((Predicate) p.lvalue).operator);
        assertEquals(Operator.GTEQ, ((Predicate) ((Predicate) p.lvalue).lvalue).operator);
        assertEquals(Operator.GT, ((Predicate) p.rvalue).operator);
    }

    @Test
    void listRangePatternAndNullOperators() throws Exception {
        // IN keeps its right side as a LiteralList with one entry per listed literal.
        Predicate in = where("dc:title IN ('a', 'b')");
        assertEquals(Operator.IN, in.operator);
        assertEquals(2, ((LiteralList) in.rvalue).size());
        assertEquals(Operator.NOTIN, where("x NOT IN (1)").operator);
        Predicate between = where("size BETWEEN 1 AND 5");
        assertEquals(Operator.BETWEEN, between.operator);
        // BETWEEN also keeps a LiteralList, holding the lower bound at index 0 and the upper bound
        // at index 1, so get(1) is 5.
        assertEquals(5, ((IntegerLiteral) ((LiteralList) between.rvalue).get(1)).value);
        assertEquals(Operator.NOTBETWEEN, where("size NOT BETWEEN 1 AND 5").operator);
        assertEquals(Operator.LIKE, where("dc:title LIKE 'a%'").operator);
        assertEquals(Operator.ILIKE, where("dc:title ILIKE 'a%'").operator);
        assertEquals(Operator.NOTLIKE, where("dc:title NOT LIKE 'a%'").operator);
        assertEquals(Operator.NOTILIKE, where("dc:title NOT ILIKE 'a%'").operator);
        // IS NULL takes no right operand, so rvalue stays null.
        Predicate isNull = where("dc:title IS NULL");
        assertEquals(Operator.ISNULL, isNull.operator);
        assertNull(isNull.rvalue);
        assertEquals(Operator.ISNOTNULL, where("dc:title IS NOT NULL").operator);
    }

    @Test
    void literals() throws Exception {
        // One IN list holds each literal form: a doubled quote inside a string reads as one quote,
        // a leading minus gives negative integer and double literals, TIMESTAMP gives a
        // DateLiteral with a time, and DATE gives one with timestamp false.
        LiteralList l = (LiteralList) where("x IN ('it''s', -3, 2.5, -0.5, TIMESTAMP '2024-02-03 10:20:30', "
                + "DATE '2024-02-03')").rvalue;
        assertEquals("it's", ((StringLiteral) l.get(0)).value);
        assertEquals(-3, ((IntegerLiteral) l.get(1)).value);
        assertEquals(2.5, ((DoubleLiteral) l.get(2)).value);
        assertEquals(-0.5, ((DoubleLiteral) l.get(3)).value);
        DateLiteral timestamp = (DateLiteral) l.get(4);
        assertTrue(timestamp.timestamp);
        assertEquals(20, timestamp.value.get(Calendar.MINUTE));
        DateLiteral date = (DateLiteral) l.get(5);
        assertFalse(date.timestamp);
        // Calendar months count from zero, so the month is compared with Calendar.FEBRUARY rather
        // than 2; a DATE literal has hour of day 0.
        assertEquals(Calendar.FEBRUARY, date.value.get(Calendar.MONTH));
        assertEquals(0, date.value.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    void arithmeticFunctionsAndPathReferences() throws Exception {
        // Arithmetic follows the usual precedence and groups left to right, so a + b * 2 - c
        // parses as (a + (b * 2)) - c: SUB is the root, its lvalue is the SUM and the SUM's rvalue
        // is the MUL.
        Predicate p = where("a + b * 2 - c > f() AND file:content/length = g(x, 1)");
        Predicate gt = (Predicate) p.lvalue;
        Expression sub = (Expression) gt.lvalue;
        assertEquals(Operator.SUB, sub.operator);
        Expression sum = (Expression) sub.lvalue;
        assertEquals(Operator.SUM, sum.operator);
        assertEquals(Operator.MUL, ((Expression) sum.rvalue).operator);
        assertEquals("f", ((Function) gt.rvalue).name);
        // A call with no arguments has args null, not an empty OperandList.
        assertNull(((Function) gt.rvalue).args);
        Predicate eq = (Predicate) p.rvalue;
        // A name containing a slash parses as a PathReference, which still keeps the full text as
        // its name.
        assertInstanceOf(PathReference.class, eq.lvalue);
        assertEquals("file:content/length", ((Reference) eq.lvalue).name);
        // A function call prints back as its name followed by its comma-separated arguments.
        assertEquals("g(x, 1)", eq.rvalue.toString());
        // An unaliased select operand is keyed by its printed form, and an expression prints fully
        // parenthesized, so (a + b) * c becomes ((a + b) * c).
        assertEquals("((a + b) * c)", parser.parse("SELECT (a + b) * c FROM Document")
                .select.elements.keySet().iterator().next());
    }

    @Test
    void aSyntaxErrorIsThrown() {
        // AND straight after WHERE has no left operand, so parsing must fail.
        Exception e = assertThrows(Exception.class, () -> parser.parse("SELECT * FROM Document WHERE AND"));
        // In this text AND starts at zero-based index 29, which the message must name; the message
        // is also passed as the failure text, so a mismatch shows it.
        assertTrue(e.getMessage().contains("position 29"), e.getMessage());
        // A query without FROM does not parse either.
        assertThrows(Exception.class, () -> parser.parse("SELECT * Document"));
    }
}
