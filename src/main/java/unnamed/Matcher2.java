/*
 * Single test that reports whether a MatchSubject matches.
 */
package unnamed;

public interface Matcher2 {
    boolean matches(MatchSubject holder);
}
