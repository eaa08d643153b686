/*
 * Labels a week day with its short display name, such as MONDAY as "Mon" in an English locale,
 * wrapped end to end in a span of the typeface.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Locale;

/** Writes the calendar's week-day labels in the given typeface. */
public final class TypefaceWeekDayFormatter {
    public final Typeface typeface;
    public final byte kind;

    public TypefaceWeekDayFormatter(Typeface typeface, byte kind) {
        this.typeface = typeface;
        this.kind = kind;
    }

    public CharSequence format(DayOfWeek day) {
        // Locale.getDefault() is read on each call, so a change of the default locale shows in the
        // next label.
        SpannableString text = new SpannableString(day.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
        text.setSpan(new TypefaceSpan(typeface), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
