package unnamed;

import android.content.Context;

/** A wrapper made from a context and its source. */
public final class WrapperImpl {
    public final Context context;
    public final WrapperSource source;

    public WrapperImpl(Context context, WrapperSource source) {
        this.context = context;
        this.source = source;
    }
}
