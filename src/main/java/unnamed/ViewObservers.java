/*
 * Keeps one lazily created holder of detach observers per view, in a weak map, so a view no longer
 * referenced elsewhere can drop out along with its holder.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

/** The detach observers of each view, made on first use. */
public final class ViewObservers {
    private static final WeakHashMap<View, ViewObservers> BY_VIEW = new WeakHashMap<>();

    public final ArrayList<DetachObserver> observers = new ArrayList<>();

    /**
     * Synchronized on the class, so two threads asking for the same view get the same holder.
     */
    public static synchronized ViewObservers forView(View view) {
        ViewObservers holder = BY_VIEW.get(view);
        if (holder == null) {
            holder = new ViewObservers();
            BY_VIEW.put(view, holder);
        }
        return holder;
    }
}
