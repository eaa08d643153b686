package unnamed;

import android.content.Context;

/** Strings of composed content, from the composition's context. */
public final class StringResources {
    private StringResources() {
    }

    public static String stringResource(int id, ComposeScope composer) {
        return ((Context) composer.consume(AndroidLocals.localContext)).getString(id);
    }
}
