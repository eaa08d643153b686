package unnamed;

/** One running view animation; its completion action runs once, when it ends or is cancelled. */
public final class AnimationEffectInfo {
    public final Runnable onComplete;
    public boolean completed;

    public AnimationEffectInfo(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void completeEffect() {
        if (!completed) {
            completed = true;
            if (onComplete != null) {
                onComplete.run();
            }
        }
    }
}
