package unnamed;

/** A listener of an ad view's events (o0). */
public interface AdViewEventListener {
    void o0(AdViewEvent event);
}
