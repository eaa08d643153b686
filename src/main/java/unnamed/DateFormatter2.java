package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats the FTP server's times as ISO 8601, to the millisecond (2026-12-16T09:30:00.000). */
public final class DateFormatter2 {
    private static final ThreadLocal<SimpleDateFormat> ISO8601 =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US));

    private DateFormatter2() {
    }

    public static String format(long millis) {
        return ISO8601.get().format(new Date(millis));
    }
}
