package unnamed;

/**
 * The FTP server's handler of one connection: told when it opens, of each command line the
 * client sends, and when it closes.
 */
public interface ChannelHandler {
    void sessionOpened();

    void messageReceived(String line);

    void sessionClosed();
}
