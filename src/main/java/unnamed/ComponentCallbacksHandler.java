package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/** Compose stand-in: told of configuration changes and memory pressure while a compose view is attached. */
public final class ComponentCallbacksHandler implements ComponentCallbacks2 {
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
