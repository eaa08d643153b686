package unnamed;

/** Told each step of a running fling animation. */
public interface StepCallback {
    void onStep(float remaining);
}
