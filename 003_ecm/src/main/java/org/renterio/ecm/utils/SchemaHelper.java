/*
 * Chooses a Comparator for a schema field's values by looking up the field's type name in a static
 * map that is filled at class load with string, date and integer comparators. A "prefix:field"
 * string is split and resolved through the schema manager, and a missing manager, schema or field
 * falls back to string comparison.
 */
package org.renterio.ecm.utils;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.renterio.ecm.core.schema.NXSchema;
import org.renterio.ecm.core.schema.SchemaManager;
import org.renterio.ecm.core.schema.types.Field;
import org.renterio.ecm.core.schema.types.Schema;

public class SchemaHelper {

	static Map<String, Comparator<Object>> map = new HashMap<String, Comparator<Object>>();

	static Comparator<Object> stringComparator = new Comparator<Object>() {
		public int compare(Object o1, Object o2) {
			// Compares by toString, so numbers sort as text: "10" comes before "9".
			return o1.toString().compareTo(o2.toString());
		}
	};

	static Comparator<Object> dateComparator = new Comparator<Object>() {
		public int compare(Object o1, Object o2) {
			Date d1 = null;
			Date d2 = null;
			if (o1 instanceof Date) {
				d1 = (Date) o1;
			} else if (o1 instanceof Calendar) {
				d1 = ((Calendar) o1).getTime();
			}
			if (o2 instanceof Date) {
				d2 = (Date) o2;
			} else if (o2 instanceof Calendar) {
				d2 = ((Calendar) o2).getTime();
			}
			// If either value is neither a Date nor a Calendar, the pair counts as equal.
			if (d1 != null && d2 != null) {
				return d1.compareTo(d2);
			} else {
				return 0;
			}
		}
	};

	static Comparator<Object> numberComparator = new Comparator<Object>() {
		public int compare(Object o1, Object o2) {
			Number n1 = null;
			Number n2 = null;
			if (o1 instanceof Number) {
				n1 = (Number) o1;
			}
			if (o2 instanceof Number) {
				n2 = (Number) o2;
			}
			if (n1 != null & n2 != null) {
				// The difference is taken as a double and reduced to its sign, so 3 and 7.5 give
				// -4.5 and then -1.
				return (int) Math.signum(n1.doubleValue() - n2.doubleValue());
			} else {
				return 0;
			}
		}
	};

	static {
		map.put("string", stringComparator);
		map.put("date", dateComparator);
		map.put("integer", numberComparator);

	}

	public static Comparator<Object> getComparator(String schemafield) {
		String[] parts = schemafield.split(":");
		// "dc:title" splits into two parts, while a name with no colon or with two colons returns
		// null.
		if (parts != null && parts.length == 2) {
			return getComparator(parts[0], parts[1]);
		} else {
			return null;
		}
	}

	public static Comparator<Object> getComparator(String prefix, String field) {
		SchemaManager manager = NXSchema.getSchemaManager();
		if (manager == null) {
			return stringComparator;
		}
		Schema schema = manager.getSchema(prefix);
		if (schema == null) {
			return stringComparator;
		}
		Field fieldDesc = schema.getField(field);
		if (fieldDesc == null) {
			return stringComparator;
		}
		return getComparatorByType(fieldDesc.getType().getName());
	}

	public static Comparator<Object> getComparatorByType(String type) {
		// Any type name other than string, date and integer gives null.
		return map.get(type);
	}

}
