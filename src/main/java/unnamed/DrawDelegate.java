package unnamed;

/** Draws into a scope. */
public interface DrawDelegate {
    void draw(ConfigHolder2 scope);
}
