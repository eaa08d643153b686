package unnamed;

/** Which level a chooser sets (kind 0 start, 1 middle, 2 end, else the default) on primary. */
public final class LevelHolder {
    public final int kind;
    public final LevelConfigOwner primary;

    public LevelHolder(int kind, LevelConfigOwner primary) {
        this.kind = kind;
        this.primary = primary;
    }

    /** Owns the level config that choosers change. */
    public interface LevelConfigOwner {
        LevelConfig config();
    }

    /** The levels of a period: its start, middle and end, and the default. */
    public static final class LevelConfig {
        public int start;
        public int middle;
        public int end;
        public int defaultLevel;
    }
}
