package unnamed;

import java.util.LinkedHashMap;

/** The observers of a lifecycle, by their ObserverKey, in the order they were added. */
public final class KeyLookup extends LinkedHashMap<ObserverKey, ObserverWrapper> {
}
