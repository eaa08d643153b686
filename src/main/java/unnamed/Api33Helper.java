/*
 * Sets a StaticLayout builder's line-break style and word style together, through one
 * LineBreakConfig built from the two int constants the caller passes.
 */
package unnamed;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

/** StaticLayout settings from API 33. */
public final class Api33Helper {
    private Api33Helper() {
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, int lineBreakStyle, int lineBreakWordStyle) {
        builder.setLineBreakConfig(new LineBreakConfig.Builder()
                .setLineBreakStyle(lineBreakStyle)
                .setLineBreakWordStyle(lineBreakWordStyle)
                .build());
    }
}
