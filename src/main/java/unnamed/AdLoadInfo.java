package unnamed;

/** What an ad load reported about the ad (its response), handed to listeners as it is. */
public class AdLoadInfo {
    public final Object response;

    public AdLoadInfo(Object response) {
        this.response = response;
    }
}
