package org.renterio.ecm.core.query.sql.model;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A TIMESTAMP 'yyyy-MM-dd HH:mm:ss[.SSS]' or DATE 'yyyy-MM-dd' literal, in the local time zone.
 * Text of another form throws a DateTimeParseException.
 */
public class DateLiteral extends Literal {

    public final Calendar value;

    public final boolean timestamp;

    public DateLiteral(String value, boolean timestamp) {
        this.timestamp = timestamp;
        LocalDateTime time = timestamp ? LocalDateTime.parse(value.trim().replace(' ', 'T'))
                : LocalDate.parse(value.trim()).atStartOfDay();
        this.value = GregorianCalendar.from(time.atZone(ZoneId.systemDefault()));
    }

    @Override
    public String toString() {
        LocalDateTime time = LocalDateTime.ofInstant(value.toInstant(), ZoneId.systemDefault());
        return timestamp ? "TIMESTAMP '" + time.toString().replace('T', ' ') + "'"
                : "DATE '" + time.toLocalDate() + "'";
    }
}
