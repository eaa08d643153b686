package unnamed;

/** The results that an adapter load collects for its holder. */
public final class AdResultSet {
}
