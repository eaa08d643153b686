/*
 * Stand-in for the embedded FTP server's connection set-up (the server is not rebuilt, see
 * FtpServerController): makes the handler of each new connection.
 */
package unnamed;

public interface ChannelHandlerFactory {
    ChannelHandler create(ChannelContext context);
}
