package unnamed;

import android.app.Activity;

/** The hidden fragment that carries lifecycle callbacks for its activity, by name. */
public interface LifecycleFragment {
    void addCallback(String name, LifecycleCallback callback);

    LifecycleCallback getCallbackOrNull(Class type, String name);

    Activity getLifecycleActivity();
}
