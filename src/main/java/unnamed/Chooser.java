package unnamed;

/** Picks the option at a position. */
public interface Chooser {
    void choose(int position);
}
