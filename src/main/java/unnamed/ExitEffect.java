package unnamed;

/** How content disappears: its animation data, of the same make as an enter effect's. */
public final class ExitEffect {
    public final EnterEffect.Data data;

    public ExitEffect(EnterEffect.Data data) {
        this.data = data;
    }
}
