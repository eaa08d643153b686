package unnamed;

/** Something a matcher is asked about. */
public interface MatchSubject {
}
