package unnamed;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

/** Draws every day of the calendar in the given typeface. */
public final class TypefaceDayDecorator {
    public final Typeface typeface;

    public TypefaceDayDecorator(Typeface typeface) {
        this.typeface = typeface;
    }

    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    /** The span that each day's label gets. */
    public Object span() {
        return new TypefaceSpan(typeface);
    }
}
