package unnamed;

/** Compose stand-in: the launcher a composable keeps; it hands launches to the held launcher. */
public final class az3 {
    public final ActivityResultLauncherHolder holder;

    public az3(ActivityResultLauncherHolder holder) {
        this.holder = holder;
    }
}
