/*
 * Holds an array of value matchers and a byte kind, both set once in the constructor.
 */
package unnamed;

/** Several matchers taken together. */
public final class CompositeMatcher implements ValueMatcher {
    public final byte kind;
    public final ValueMatcher[] matchers;

    public CompositeMatcher(ValueMatcher[] matchers, byte kind) {
        this.kind = kind;
        this.matchers = matchers;
    }
}
