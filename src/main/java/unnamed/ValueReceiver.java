package unnamed;

/**
 * Told which entry of a list was chosen.
 */
public interface ValueReceiver {
    void onIndexChosen(int index);
}
