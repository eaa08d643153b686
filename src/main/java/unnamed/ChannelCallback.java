package unnamed;

/** Told of the events sent on a channel it is registered on. */
public interface ChannelCallback {

    void onEvent(EventChannel channel, Object event);
}
