/*
 * Parses the server's date-time text into a java.sql.Timestamp once, in parse(); toTimestamp then
 * hands back that same object.
 */
package com.ellefen.jdbc.postgresqlbase;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A date and time as the server writes it: yyyy-mm-dd[ hh:mm:ss[.fraction]][+hh[:mm]].
 */
public class TimestampValue
{
    private final Timestamp timestamp;

    private static final Pattern FORM = Pattern.compile(
        "(\\d{4,})-(\\d\\d)-(\\d\\d)(?:[ T](\\d\\d):(\\d\\d):(\\d\\d)(?:\\.(\\d{1,9}))?)?(?:([+-]\\d\\d)(?::?(\\d\\d))?(?::?(\\d\\d))?)?");

    public TimestampValue(Timestamp timestamp)
    {
        this.timestamp = timestamp;
    }

    public Timestamp toTimestamp()
    {
        return timestamp;
    }

    public static TimestampValue parse(String s)
    {
        Matcher m = FORM.matcher(s);
        // Text that does not match throws IllegalArgumentException with the text as message; a
        // matching but impossible date, such as month 13, fails in LocalDateTime.of.
        if (!m.matches())
            throw new IllegalArgumentException(s);
        int nanos = 0;
        if (m.group(7) != null)
            nanos = Integer.parseInt((m.group(7) + "00000000").substring(0, 9));
        LocalDateTime local = LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
            num(m.group(4)), num(m.group(5)), num(m.group(6)), nanos);
        Timestamp ts;
        if (m.group(8) == null)
        {
            // Without an offset, the time is read in the JVM's default time zone.
            ts = Timestamp.valueOf(local);
        }
        else
        {
            int hours = Integer.parseInt(m.group(8));
            // The sign comes from the text because -00 parses to 0; for -00:30 the minutes must be
            // -30, since ZoneOffset needs all parts to share one sign.
            int sign = (hours < 0 || m.group(8).startsWith("-")) ? -1 : 1;
            ZoneOffset offset = ZoneOffset.ofHoursMinutesSeconds(hours, sign * num(m.group(9)), sign * num(m.group(10)));
            ts = Timestamp.from(local.toInstant(offset));
        }
        return new TimestampValue(ts);
    }

    private static int num(String s)
    {
        return (s == null) ? 0 : Integer.parseInt(s);
    }
}
