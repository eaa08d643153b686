package unnamed;

/** Shows levels; refresh redraws them, the argument saying whether the choosing ended. */
public interface LevelTarget {
    void refresh(boolean finished);
}
