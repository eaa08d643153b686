package unnamed;

import java.util.List;

/** An FTP user's account: name, home directory, idle limit and permissions (LimitAuthority and others). */
public final class FtpAccount {
    public String name;
    public String homeDirectory;
    public boolean enabled;
    public int maxIdleSeconds;
    public List permissions;
}
