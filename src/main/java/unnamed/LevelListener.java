package unnamed;

/** Told the level chosen for a period, and when the period's chooser is dismissed. */
public interface LevelListener {
    void setLevel(int level);

    void onDismissed(int periodId);
}
