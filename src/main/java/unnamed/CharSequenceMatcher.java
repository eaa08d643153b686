package unnamed;

/** Inspects regions of a CharSequence. */
public interface CharSequenceMatcher {

    boolean matches(CharSequence sequence, int start, int end, MatchRange match);

    Object create();
}
