package unnamed;

/** Information about an ad that its events carry (its metadata or media). */
public interface AdEventInfo {
}
