package unnamed;

/** Compose stand-in: the launcher a composable keeps; it hands launches to the held launcher. */
public final class az3 {
    public final t5 holder;

    public az3(t5 holder) {
        this.holder = holder;
    }
}
