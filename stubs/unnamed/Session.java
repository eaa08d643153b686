package unnamed;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics measurement session that the ads and analytics SDKs log to (events,
 * ad unit exposure, user properties). No measurement service runs here: each call is accepted and
 * nothing is recorded, so it answers no name, no id, no entries and no properties, and its state
 * is not running. getState gives the session itself, whose isRunning says so.
 */
public interface Session {
    default void beginUnit(String unitId) {
    }

    default void endUnit(String unitId) {
    }

    default void sendEvent(String name, Bundle params, String origin) {
    }

    default void dispatchEvent(String name, Bundle params, String origin) {
    }

    default void applyBundle(Bundle bundle) {
    }

    default String getName() {
        return null;
    }

    default String getLabel() {
        return null;
    }

    default String getAppId() {
        return null;
    }

    default String getInstanceId() {
        return null;
    }

    default long nextId() {
        return 0L;
    }

    default List getEntries(String name, String prefix) {
        return Collections.emptyList();
    }

    default int getLimit(String origin) {
        return 0;
    }

    default Map getProperties(String origin, String prefix, boolean internal) {
        return Collections.emptyMap();
    }

    default Session getState() {
        return this;
    }

    default boolean isRunning() {
        return false;
    }
}
