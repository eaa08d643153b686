package unnamed;

/**
 * What every FTP session of one server shares: reply texts, counters and the user accounts.
 */
public final class FtpContext {
    public final MessageResource messageResource;
    public final ServerStats statistics;
    public final UserManager userManager;

    public FtpContext(MessageResource messageResource, ServerStats statistics, UserManager userManager) {
        this.messageResource = messageResource;
        this.statistics = statistics;
        this.userManager = userManager;
    }

    /** The accounts; adminName names the one allowed server-wide commands. */
    public static final class UserManager {
        public final String adminName;

        public UserManager(String adminName) {
            this.adminName = adminName;
        }

        public final boolean isAdmin(String name) {
            return adminName != null && adminName.equals(name);
        }
    }
}
