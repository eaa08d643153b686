package unnamed;

/**
 * What every FTP session of one server shares: reply texts, counters and the user accounts.
 */
public final class FtpContext {
    public final MessageResource messageResource;
    public final ServerStats statistics;
    public final AccountStore userManager;

    public FtpContext(MessageResource messageResource, ServerStats statistics, AccountStore userManager) {
        this.messageResource = messageResource;
        this.statistics = statistics;
        this.userManager = userManager;
    }
}
