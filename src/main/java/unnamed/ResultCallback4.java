package unnamed;

/** Receives the video controller of an ad, or null when there is none. */
public interface ResultCallback4 {
    void onResult(RemoteResult result);
}
