package unnamed;

/** Gives the app's information to send. */
public interface AppInfoSource {
    Object appInfo();
}
