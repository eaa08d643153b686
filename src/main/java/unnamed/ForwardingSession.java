/*
 * Passes every overridden AbstractSession call straight to the wrapped Session and returns its
 * results unchanged, adding no state or checks of its own.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class ForwardingSession extends AbstractSession {
    /**
     * The target of every call; it is final, so one instance always forwards to the same session.
     */
    public final Session session;

    /**
     * There is no null check here; a null session only shows up as a NullPointerException when a
     * method is first called.
     */
    public ForwardingSession(Session session) {
        this.session = session;
    }

    @Override
    public final void beginUnit(String str) {
        this.session.beginUnit(str);
    }

    @Override
    public final String getName() {
        return this.session.getName();
    }

    @Override
    public final void sendEvent(String str, Bundle bundle, String controllerPackageName) {
        this.session.sendEvent(str, bundle, controllerPackageName);
    }

    @Override
    public final void applyBundle(Bundle bundle) {
        this.session.applyBundle(bundle);
    }

    @Override
    public final String getLabel() {
        return this.session.getLabel();
    }

    @Override
    public final long nextId() {
        return this.session.nextId();
    }

    @Override
    public final String getAppId() {
        return this.session.getAppId();
    }

    @Override
    public final String getInstanceId() {
        return this.session.getInstanceId();
    }

    @Override
    public final void dispatchEvent(String str, Bundle bundle, String controllerPackageName) {
        this.session.dispatchEvent(str, bundle, controllerPackageName);
    }

    @Override
    public final void endUnit(String str) {
        this.session.endUnit(str);
    }

    /**
     * The list and the map below are the wrapped session's own return values, with no copy made
     * here.
     */
    @Override
    public final List getEntries(String str, String controllerPackageName) {
        return this.session.getEntries(str, controllerPackageName);
    }

    @Override
    public final int getLimit(String str) {
        return this.session.getLimit(str);
    }

    /**
     * The boolean is passed through as given; its meaning lies in the wrapped session.
     */
    @Override
    public final Map getProperties(String str, String str2, boolean left) {
        return this.session.getProperties(str, str2, left);
    }
}
