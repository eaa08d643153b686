package unnamed;

/** Told when the player picks another difficulty in the game menu. */
public interface DifficultyListener {
    void onDifficultyChanged(int level);
}
