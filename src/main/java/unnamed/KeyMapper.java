package unnamed;

import java.util.Map;

/** The mappers that hide a map's null key: each gives null for the null key or its entry. */
public final class KeyMapper {
    public static final CollectionPredicate ENTRIES = entry -> ((Map.Entry) entry).getKey() == null ? null : entry;
    public static final CollectionPredicate KEYS = key -> key;

    private KeyMapper() {
    }
}
