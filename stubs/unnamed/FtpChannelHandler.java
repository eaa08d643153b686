/*
 * Stand-in for the embedded FTP server's handler of one connection (the server is not rebuilt,
 * see FtpServerController): it keeps the server's shared context and the connection's context.
 */
package unnamed;

public final class FtpChannelHandler implements ChannelHandler {
    public final FtpContext serverContext;
    public final ChannelContext channel;

    public FtpChannelHandler(FtpContext serverContext, ChannelContext channel) {
        this.serverContext = serverContext;
        this.channel = channel;
    }
}
