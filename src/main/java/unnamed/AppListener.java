package unnamed;

/** Registered with the app (FileExplorerApp) while it waits for an app event, such as a rewarded ad's outcome. */
public interface AppListener {
}
