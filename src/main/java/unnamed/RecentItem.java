package unnamed;

/** A quick app of the search panel (a RecentAppInfo) with how often it was launched, most launched first. */
public class RecentItem {
    public int launchCount;
}
