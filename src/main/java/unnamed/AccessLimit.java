package unnamed;

/**
 * A limit of an FTP account. Kind 1 limits concurrent logins (in all, then per address); kind 0
 * limits transfer rates (download, then upload). 0 means no limit.
 */
public final class AccessLimit {
    public final int first;
    public final int second;
    public final byte kind;

    public AccessLimit(int first, int second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
