package unnamed;

import android.app.Application;

/** Holds the application; its static helpers set the context of values being edited. */
public final class ContextHolder2 {
    /** The key the context of edited values is stored under. */
    public static final String contextKey = "context";

    public final Application instance;

    public ContextHolder2(Application instance) {
        this.instance = instance;
    }

    /** Makes value the context that the editor's values belong to. */
    public static void applyContext(PreferenceEditor editor, String value) {
        editor.context = value;
    }
}
