package unnamed;

/**
 * The file and dialog helpers under the name many callers use: every static member of
 * LauncherUtil is reached through this class as well.
 */
public abstract class DialogUtils extends LauncherUtil {
}
