package unnamed;

/** Where an ad's events (such as a download started from it) are reported. */
public interface AdEventTarget {
}
