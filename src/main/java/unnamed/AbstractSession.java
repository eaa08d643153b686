package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The calls an analytics session answers: the app's ids and name, its events and units of work,
 * its conditional entries and user properties.
 */
public abstract class AbstractSession {
    public abstract void beginUnit(String name);

    public abstract void endUnit(String name);

    public abstract String getName();

    public abstract String getLabel();

    public abstract String getAppId();

    public abstract String getInstanceId();

    public abstract long nextId();

    public abstract void sendEvent(String name, Bundle params, String origin);

    public abstract void dispatchEvent(String name, Bundle params, String origin);

    public abstract void applyBundle(Bundle bundle);

    public abstract List getEntries(String name, String origin);

    public abstract int getLimit(String name);

    public abstract Map getProperties(String name, String origin, boolean internal);
}
