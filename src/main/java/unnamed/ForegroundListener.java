package unnamed;

/** Told of an app session event, such as the app coming to the foreground. */
public interface ForegroundListener {
    void onSessionEvent(MediaInfo sessionInfo);
}
