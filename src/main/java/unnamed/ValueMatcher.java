package unnamed;

/** A rule that accepts or refuses a value. */
public interface ValueMatcher {
}
