package unnamed;

/** What is known of one load of media data, handed on to the load's listeners as it is. */
public final class LoadInfo {
}
