/*
 * Formats a calendar day's date through the given TitleFormat and wraps the whole title in one
 * span of the typeface.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

/** Writes a calendar's month title in the given typeface. */
public final class TypefaceTitleFormatter {
    public final TitleFormat format;
    public final Typeface typeface;
    public final byte kind;

    public TypefaceTitleFormatter(TitleFormat format, Typeface typeface, byte kind) {
        this.format = format;
        this.typeface = typeface;
        this.kind = kind;
    }

    public CharSequence format(CalendarDay day) {
        SpannableString text = new SpannableString(format.format(day.date));
        // The span runs from 0 to the text's length, and exclusive at both ends means text
        // inserted at either edge later does not take the typeface.
        text.setSpan(new TypefaceSpan(typeface), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
