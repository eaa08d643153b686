package unnamed;

/**
 * What a home-screen gesture does: its type ("shortcut", "app" or "function"), and for an app or
 * shortcut the package, activity, shortcut or user id and user; for a function, its label names it.
 */
public final class GestureAction {
    public String type;
    public String label;
    public String packageName;
    public String activityName;
    public String id;
    public boolean userSerial;
    public boolean currentUser = true;
}
