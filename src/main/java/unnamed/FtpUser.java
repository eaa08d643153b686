package unnamed;

/**
 * A logged-in FTP account: its name and the folder it starts in.
 */
public final class FtpUser {
    public final String name;
    public final String home;

    public FtpUser(String name, String home) {
        this.name = name;
        this.home = home;
    }
}
