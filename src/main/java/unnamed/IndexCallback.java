package unnamed;

/** Told the position found by a search of a list. */
public interface IndexCallback {
    void onIndexFound(int index);
}
