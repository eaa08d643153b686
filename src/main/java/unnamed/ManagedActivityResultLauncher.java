package unnamed;

/** Compose stand-in: the launcher a composable keeps; it hands launches to the held launcher. */
public final class ManagedActivityResultLauncher {
    public final ActivityResultLauncherHolder holder;

    public ManagedActivityResultLauncher(ActivityResultLauncherHolder holder) {
        this.holder = holder;
    }
}
