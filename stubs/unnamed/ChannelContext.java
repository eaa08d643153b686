/*
 * Stand-in for the embedded FTP server's per-connection context (the server is not rebuilt, see
 * FtpServerController): the session that the connection carries.
 */
package unnamed;

public final class ChannelContext {
    public final FtpSession session;

    public ChannelContext(FtpSession session) {
        this.session = session;
    }
}
