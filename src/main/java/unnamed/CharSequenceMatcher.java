package unnamed;

/** Inspects regions of a CharSequence. */
public interface CharSequenceMatcher {

    boolean matches(CharSequence sequence, int start, int end, fz6 match);

    Object create();
}
