package unnamed;

/** What an enter or exit transition does: the fade, when it has one. */
public final class TransitionSpecData {
    public final FadeSpec fade;

    public TransitionSpecData(FadeSpec fade) {
        this.fade = fade;
    }
}
