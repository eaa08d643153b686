package unnamed;

/** What hosts the launcher's state: the screen its state is kept for. */
public interface LauncherHost {
}
