package unnamed;

/**
 * A limit on an FTP user: kind 0 the logins (at once, and at once from one address), kind 1 the
 * transfer rates (download, then upload, in bytes a second). 0 means no limit.
 */
public final class LimitAuthority {
    public final int first;
    public final int second;
    public final byte kind;

    public LimitAuthority(int first, int second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** Whether one more login is allowed, with count logins of the user and countFromAddress from one address. */
    public boolean allowsLogin(int count, int countFromAddress) {
        return (first == 0 || count < first) && (second == 0 || countFromAddress < second);
    }
}
