package unnamed;

/** What an animation run ended with, handed back when it did not suspend. */
public final class AnimationOutcome {
}
