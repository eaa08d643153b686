package unnamed;

/** A source of bidding signals: collectSignals starts collecting and gives the future of the result. */
public interface PlaybackClock {
    AdsListenableFuture collectSignals();
}
