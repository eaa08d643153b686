package unnamed;

import java.util.Collections;
import java.util.List;

/** An FTP user: name, home directory, whether it may log in, its authorities and idle time limit (seconds, 0 for none). */
public final class UserAccount {
    public String name;
    public String homeDirectory = "/";
    public boolean enabled = true;
    public List authorities = Collections.emptyList();
    public int maxIdleTime;
}
