package unnamed;

import android.os.Bundle;
import android.text.Spanned;

/** Puts a span of a subtitle's text in a bundle: its range, flags, type and extra data. */
public final class SpanBundler {
    public static final String LABEL = "androidx.media3.text.customSpan";

    private SpanBundler() {
    }

    public static Bundle bundleSpan(Spanned text, Object span, int type, Bundle data) {
        Bundle bundle = new Bundle();
        bundle.putInt("0", text.getSpanStart(span));
        bundle.putInt("1", text.getSpanEnd(span));
        bundle.putInt("2", text.getSpanFlags(span));
        bundle.putInt("3", type);
        if (data != null) {
            bundle.putBundle("4", data);
        }
        return bundle;
    }
}
