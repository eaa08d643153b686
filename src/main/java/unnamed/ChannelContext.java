package unnamed;

/**
 * One connection of the FTP server: the session that the connection carries.
 */
public final class ChannelContext {
    public final FtpSession session;

    public ChannelContext(FtpSession session) {
        this.session = session;
    }
}
