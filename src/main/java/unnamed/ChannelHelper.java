package unnamed;

/** Gives the channel requests are sent on. */
public interface ChannelHelper {
    RequestChannel channel();
}
