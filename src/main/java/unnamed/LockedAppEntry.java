package unnamed;

/**
 * An app locked behind the PIN: its label, package, and whether it belongs to the current user
 * rather than a work profile.
 */
public class LockedAppEntry {
    public String name;
    public String packageName;
    public boolean isCurrentUser = true;
}
