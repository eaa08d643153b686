package unnamed;

/** A quick app of the search panel with how often it was launched, most launched first. */
public final class RecentItem {
    public int launchCount;
}
