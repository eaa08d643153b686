package unnamed;

import android.content.Context;
import android.widget.TextClock;

/**
 * Several small wrappers, picked by constructor: a wrapped object in info and target (committed
 * content, load options, or the owner of deferred work), or a small clock view (contentView) for
 * the desktop.
 */
public final class ContentInfoWrapper implements Runnable, TableEntry {
    public final byte kind;
    public Object info;
    public Object target;
    public TextClock contentView;

    public ContentInfoWrapper(Object wrapped, byte kind) {
        this.kind = kind;
        this.info = wrapped;
        this.target = wrapped;
    }

    public ContentInfoWrapper(Context context) {
        this.kind = 0;
        this.contentView = new TextClock(context);
    }

    /** Runs the owner's deferred work when the owner is a Runnable. */
    @Override
    public void run() {
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
