package unnamed;

import android.text.Editable;
import android.text.SpannableStringBuilder;

/**
 * Makes the editable text of fields that watch their own changes; one per process (instance,
 * made under lock). watcherClass is the platform's layout change watcher, when it can be found.
 */
public final class WatcherEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        return new SpannableStringBuilder(source);
    }
}
