package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps an object (a context, a view, an ad) so that it can be handed across a binder to
 * code in the same process, which unwraps it again.
 */
public final class AdContext extends Binder implements AdOverlayCallback {
    public final Object wrapped;

    public AdContext(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The object that an AdContext wraps; null for anything else. */
    public static Object unwrap(Object wrapper) {
        return wrapper instanceof AdContext ? ((AdContext) wrapper).wrapped : null;
    }
}
