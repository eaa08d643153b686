package unnamed;

import java.util.ArrayList;

/**
 * Content that a key path can reach: resolveKeyPath adds this content to the accumulator when
 * the key path matches it, and addValueCallback lets a callback give one of its animated values
 * (the property key names which).
 */
public interface KeyPathProvider {
    void resolveKeyPath(ContentKeyPath keyPath, int depth, ArrayList accumulator, ContentKeyPath currentPartialKeyPath);

    void addValueCallback(ComputeHolder callback, Object property);
}
