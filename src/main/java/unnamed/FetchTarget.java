package unnamed;

/** What a fetch loads; its key names it in caches. */
public interface FetchTarget {
    Object getKey();
}
