package unnamed;

import android.content.ComponentName;
import android.os.IInterface;

/** A browser's custom tabs session: the browser component and the callback it reports to. */
public final class TabSession {

    public final IInterface callback;
    public final ComponentName componentName;

    public TabSession(IInterface callback, ComponentName componentName) {
        this.callback = callback;
        this.componentName = componentName;
    }
}
