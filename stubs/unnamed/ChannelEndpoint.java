package unnamed;

/** Stand-in: the ads SDK's end of a web view's message channel, as its subscription channel extends it. */
public interface ChannelEndpoint {
}
