package unnamed;

/** Compose stand-in: holds the launcher registered for a composable, once it is registered. */
public final class ActivityResultLauncherHolder {
    public Object launcher;
}
