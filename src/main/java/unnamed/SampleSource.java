package unnamed;

/**
 * A continuous sound that the player's mixing thread adds into each block it plays: render adds
 * one block of samples, each roughly -1 to 1, into mix, starting at the given frame.
 */
public interface SampleSource {

    void render(long frame, float[] mix);
}
