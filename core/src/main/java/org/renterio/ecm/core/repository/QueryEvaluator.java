/*
 * Static helpers that decide whether one DocumentModel satisfies an SQLQuery and build a
 * Comparator from its ORDER BY. matches checks the document type first, then evaluates the WHERE
 * predicate through eval. eval resolves references through property, turns literals into plain
 * Java values and passes expressions to the operator logic. Comparisons run through values, any
 * and compare, and order reuses eval and compare for each sort key. No state is kept between
 * calls.
 */
package org.renterio.ecm.core.repository;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.query.sql.model.DateLiteral;
import org.renterio.ecm.core.query.sql.model.DoubleLiteral;
import org.renterio.ecm.core.query.sql.model.Expression;
import org.renterio.ecm.core.query.sql.model.IntegerLiteral;
import org.renterio.ecm.core.query.sql.model.Literal;
import org.renterio.ecm.core.query.sql.model.LiteralList;
import org.renterio.ecm.core.query.sql.model.Operand;
import org.renterio.ecm.core.query.sql.model.OrderByExpr;
import org.renterio.ecm.core.query.sql.model.Reference;
import org.renterio.ecm.core.query.sql.model.SQLQuery;
import org.renterio.ecm.core.query.sql.model.StringLiteral;
import org.renterio.ecm.core.schema.NXSchema;
import org.renterio.ecm.core.schema.types.Schema;

/**
 * Evaluates a parsed query on documents: the FROM types ("Document" is every type), the WHERE
 * predicate and the ORDER BY keys. A list property compares as a match when one of its values
 * matches (= , IN, LIKE, STARTSWITH) and, for the negated forms, when none does (an empty list
 * too); a property without value matches no comparison.
 */
final class QueryEvaluator {

    private QueryEvaluator() {
    }

    /**
     * A document passes only when FROM names its type or names Document, and the WHERE predicate,
     * if present, evaluates to exactly Boolean.TRUE. A null or non-Boolean result counts as no
     * match.
     */
    static boolean matches(SQLQuery query, DocumentModel doc) throws ClientException {
        Collection<String> types = query.from.elements.values();
        if (!types.contains("Document") && !types.contains(doc.getType())) {
            return false;
        }
        return query.where == null || Boolean.TRUE.equals(eval(query.where.predicate, doc));
    }

    /**
     * Returns null when there is no ORDER BY, so callers must check before sorting. Keys are tried
     * in order and the first non-zero comparison decides, negated for DESC. With two keys,
     * documents equal on the first key are ordered by the second.
     */
    static Comparator<DocumentModel> order(SQLQuery query) {
        if (query.orderBy == null) {
            return null;
        }
        return (d1, d2) -> {
            for (OrderByExpr expr : query.orderBy.elements) {
                try {
                    int c = compare(eval(expr.reference, d1), eval(expr.reference, d2));
                    if (c != 0) {
                        return expr.isDescending ? -c : c;
                    }
                } catch (ClientException e) {
                    // A Comparator cannot throw the checked ClientException, so a failed lookup
                    // such as an unknown property escapes the sort as an IllegalArgumentException.
                    throw new IllegalArgumentException(e.getMessage(), e);
                }
            }
            return 0;
        };
    }

    /**
     * References go through property, literals become their value, a literal list becomes a list
     * of those values, and nested expressions recurse. Any other operand kind fails with
     * ClientException.
     */
    static Object eval(Operand operand, DocumentModel doc) throws ClientException {
        if (operand instanceof Reference) {
            return property(((Reference) operand).name, doc);
        } else if (operand instanceof StringLiteral) {
            return ((StringLiteral) operand).value;
        } else if (operand instanceof IntegerLiteral) {
            return ((IntegerLiteral) operand).value;
        } else if (operand instanceof DoubleLiteral) {
            return ((DoubleLiteral) operand).value;
        } else if (operand instanceof DateLiteral) {
            return ((DateLiteral) operand).value;
        } else if (operand instanceof LiteralList) {
            List<Object> values = new ArrayList<Object>();
            for (Literal literal : (LiteralList) operand) {
                values.add(eval(literal, doc));
            }
            return values;
        } else if (operand instanceof Expression) {
            return eval((Expression) operand, doc);
        }
        throw new ClientException("Unsupported in queries: " + operand);
    }

    /**
     * AND and OR short-circuit: the right side is not evaluated when the left side already
     * decides. Arithmetic gives a Double, or null when either side is not a number.
     */
    static Object eval(Expression e, DocumentModel doc) throws ClientException {
        switch (e.operator) {
        case AND:
            return isTrue(e.lvalue, doc) && isTrue(e.rvalue, doc);
        case OR:
            return isTrue(e.lvalue, doc) || isTrue(e.rvalue, doc);
        case NOT:
            return !isTrue(e.lvalue, doc);
        case SUM:
        case SUB:
        case MUL:
        case DIV:
            return arithmetic(e, eval(e.lvalue, doc), eval(e.rvalue, doc));
        default:
            break;
        }
        Object left = eval(e.lvalue, doc);
        // Unary operators such as IS NULL have no right side, so right stays null.
        Object right = e.rvalue == null ? null : eval(e.rvalue, doc);
        // Comparisons work on the flattened, null-free values of the left side, so for the
        // positive operators a scalar and a one-element list behave alike.
        List<Object> values = values(left);
        switch (e.operator) {
        case ISNULL:
            return values.isEmpty();
        case ISNOTNULL:
            return !values.isEmpty();
        case NOTEQ:
        case NOTIN:
        case NOTLIKE:
        case NOTILIKE:
        case NOTBETWEEN:
            // A negated operator holds for a list when no element matches, even for an empty list,
            // but for a scalar only when it has a value. So dc:title != 'x' is false for a
            // document without a title, while a list property with no values satisfies NOT IN
            // ('x').
            boolean list = left instanceof Collection || left != null && left.getClass().isArray();
            return (list || !values.isEmpty()) && !any(e, values, right, doc);
        default:
            return any(e, values, right, doc);
        }
    }

    /**
     * True when one of the values stands in the (positive form of the) operator's relation to the
     * right side.
     */
    static boolean any(Expression e, List<Object> values, Object right, DocumentModel doc) {
        // Stops at the first matching value. Negated operators share the branch of their positive
        // form because eval negates the result.
        for (Object value : values) {
            boolean match;
            switch (e.operator) {
            case EQ:
            case NOTEQ:
                match = compare(value, right) == 0;
                break;
            case LT:
                match = compare(value, right) < 0;
                break;
            case GT:
                match = compare(value, right) > 0;
                break;
            case LTEQ:
                match = compare(value, right) <= 0;
                break;
            case GTEQ:
                match = compare(value, right) >= 0;
                break;
            case IN:
            case NOTIN:
                match = false;
                // The right side is the list built from a LiteralList; one equal candidate is
                // enough.
                for (Object candidate : (List<?>) right) {
                    match |= compare(value, candidate) == 0;
                }
                break;
            case BETWEEN:
            case NOTBETWEEN:
                List<?> range = (List<?>) right;
                // Inclusive at both ends, using the first two elements of the right list: 5 is
                // BETWEEN 1 AND 5 because compare(5, 5) is 0.
                match = compare(value, range.get(0)) >= 0 && compare(value, range.get(1)) <= 0;
                break;
            case LIKE:
            case NOTLIKE:
            case ILIKE:
            case NOTILIKE:
                // Only ILIKE and NOTILIKE end in ILIKE, so only they ignore case. The value's
                // whole text must match the pattern, not just part of it.
                match = like((String) right, e.operator.name().endsWith("ILIKE")).matcher(value.toString()).matches();
                break;
            case STARTSWITH:
                String prefix = (String) right;
                // When the left side's text is ecm:path, the prefix gets a trailing slash, so
                // STARTSWITH '/ws' matches '/ws/doc' but neither '/wsx' nor '/ws' itself.
                if ("ecm:path".equals(e.lvalue.toString())) {
                    prefix = prefix.endsWith("/") ? prefix : prefix + "/";
                }
                match = value.toString().startsWith(prefix);
                break;
            default:
                throw new IllegalArgumentException("Unsupported operator: " + e.operator);
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    static boolean isTrue(Operand operand, DocumentModel doc) throws ClientException {
        return Boolean.TRUE.equals(eval(operand, doc));
    }

    /**
     * Both sides widen to double: 7 / 2 gives 3.5, and dividing by zero gives infinity or NaN
     * rather than an exception. DIV is the fallback case.
     */
    static Object arithmetic(Expression e, Object left, Object right) throws ClientException {
        if (!(left instanceof Number) || !(right instanceof Number)) {
            return null;
        }
        double l = ((Number) left).doubleValue();
        double r = ((Number) right).doubleValue();
        switch (e.operator) {
        case SUM:
            return l + r;
        case SUB:
            return l - r;
        case MUL:
            return l * r;
        default:
            return l / r;
        }
    }

    /**
     * The values of a property: none for null, the elements of a list or array, else the value.
     */
    static List<Object> values(Object value) {
        // A Collection or array is flattened one level, then null elements are dropped, so [null]
        // becomes an empty list and counts as no value for IS NULL.
        List<Object> values = new ArrayList<Object>();
        if (value instanceof Collection) {
            values.addAll((Collection<?>) value);
        } else if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                values.add(Array.get(value, i));
            }
        } else if (value != null) {
            values.add(value);
        }
        values.removeIf(v -> v == null);
        return values;
    }

    /**
     * Numbers by value, dates by time, anything else by its text; null sorts first.
     */
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            // Null sorts below any value and equals only null.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            // Mixed numeric types compare by double value: Integer 2 against Double 10.0 gives a
            // negative result.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Calendar and Date values compare by instant, also with each other.
        if (time(a) != null && time(b) != null) {
            return time(a).compareTo(time(b));
        }
        // Everything else, including a number against a string, compares by toString text: 10
        // against '9' is negative because '1' sorts before '9'.
        return a.toString().compareTo(b.toString());
    }

    static Date time(Object value) {
        return value instanceof Calendar ? ((Calendar) value).getTime() : value instanceof Date ? (Date) value : null;
    }

    /**
     * The pattern of a LIKE: % is any text, _ any one character.
     */
    static Pattern like(String pattern, boolean ignoreCase) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            // Every character other than % and _ is quoted, so a dot or bracket matches itself.
            // 'a_%' therefore needs an 'a' followed by at least one more character.
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
    }

    /**
     * The value of a reference: an ecm: property of the document, or a "prefix:field" property,
     * followed into map keys or list indices by the further parts of a path reference.
     */
    static Object property(String name, DocumentModel doc) throws ClientException {
        // Built-in ecm: names are answered from the document itself. Any other name must be
        // prefix:field, optionally followed by /-separated parts.
        switch (name) {
        case "ecm:path":
            return doc.getPath().toString();
        case "ecm:uuid":
            return doc.getId();
        case "ecm:name":
            return doc.getName();
        case "ecm:primaryType":
            return doc.getType();
        case "ecm:parentId":
            return doc.getParentRef() == null ? null : doc.getParentRef().toString();
        case "ecm:currentLifeCycleState":
            return doc.getCurrentLifeCycleState();
        case "ecm:mixinType":
            // The facets are copied into a list, so mixin types get list semantics in the negated
            // comparisons.
            return new ArrayList<String>(doc.getFacets());
        default:
            break;
        }
        String[] parts = name.split("/");
        int colon = parts[0].indexOf(':');
        // The part before the colon is looked up as a schema name or prefix. A name without a
        // colon, or naming a field the schema lacks, fails with ClientException.
        Schema schema = colon == -1 ? null : NXSchema.getSchemaManager().getSchema(parts[0].substring(0, colon));
        if (schema == null || schema.getField(parts[0].substring(colon + 1)) == null) {
            throw new ClientException("No such property: " + name);
        }
        Object value = doc.getProperty(schema.getName(), parts[0].substring(colon + 1));
        // Each further part steps into the current value: a map by key, a number by index into the
        // flattened elements, and * returns all elements and ends the walk. For ['a','b'], part 1
        // gives 'b', while part 2 or 'x' gives null.
        for (String part : Arrays.asList(parts).subList(1, parts.length)) {
            List<Object> values = values(value);
            if (value instanceof Map) {
                value = ((Map<?, ?>) value).get(part);
            } else if ("*".equals(part)) {
                return values;
            } else if (part.matches("[0-9]+") && Integer.parseInt(part) < values.size()) {
                value = values.get(Integer.parseInt(part));
            } else {
                return null;
            }
        }
        return value;
    }
}
