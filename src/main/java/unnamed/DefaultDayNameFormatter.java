package unnamed;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Locale;

/** Kind 19: names a weekday by its short name in the device's language, e.g. "Mon". */
public final class DefaultDayNameFormatter implements DayNameFormatter {
    public final byte kind;

    public DefaultDayNameFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence formatDayName(DayOfWeek dayOfWeek) {
        return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }
}
