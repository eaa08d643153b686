package unnamed;

/**
 * Makes the FTP share's settings for the activity's server context: the share offers the shared
 * storage root.
 */
public abstract class FtpServerFactory {

    public static FtpServerConfig create(Object serverContext) {
        return FtpServerConfig.defaults();
    }
}
