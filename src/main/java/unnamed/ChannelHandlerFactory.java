package unnamed;

/**
 * Makes the FTP server's handler of each new connection.
 */
public interface ChannelHandlerFactory {
    ChannelHandler create(ChannelContext context);
}
