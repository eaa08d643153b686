package unnamed;

/** Something listeners can be registered on, per channel. */
public interface ListenerTarget {

    void register(int priority, EventChannel channel, ChannelCallback callback);
}
