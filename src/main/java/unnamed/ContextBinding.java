package unnamed;

import android.content.Context;

import java.util.HashSet;

/** An ad request bound to the context it is made in, with the listeners added to it. */
public final class ContextBinding {
    public final Context context;
    public final HashSet<Object> listeners;
    public final AdRequest adRequest;

    public ContextBinding(Context context, HashSet<Object> listeners, AdRequest adRequest) {
        this.context = context;
        this.listeners = listeners;
        this.adRequest = adRequest;
    }
}
