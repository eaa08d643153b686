package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A path of content names into an animation; "*" matches any one name and "**" any run of them.
 * A path built while matching ends with the content it reached (resolvedElement).
 */
public final class ContentKeyPath {
    public final List<String> keys;
    public KeyPathProvider resolvedElement;

    public ContentKeyPath(String... keys) {
        this.keys = Arrays.asList(keys);
    }

    public ContentKeyPath(List<String> keys) {
        this.keys = keys;
    }

    /** This path with key added at its end. */
    public ContentKeyPath addKey(String key) {
        ArrayList<String> longer = new ArrayList<>(keys);
        longer.add(key);
        return new ContentKeyPath(longer);
    }

    /** A copy that ends at element. */
    public ContentKeyPath resolve(KeyPathProvider element) {
        ContentKeyPath resolved = new ContentKeyPath(keys);
        resolved.resolvedElement = element;
        return resolved;
    }

    /** Whether the key at depth matches name, with nothing left after it to match. */
    public boolean fullyResolvesTo(String name, int depth) {
        if (depth >= keys.size()) {
            return false;
        }
        String key = keys.get(depth);
        boolean last = depth == keys.size() - 1;
        if (key.equals("**")) {
            return last || (depth == keys.size() - 2 && matches(keys.get(depth + 1), name));
        }
        return last && matches(key, name);
    }

    private static boolean matches(String key, String name) {
        return key.equals("*") || key.equals(name);
    }
}
