package unnamed;

/** A full-screen ad that was asked for and is waiting to be loaded. */
public interface PendingAd {
}
