package unnamed;

/** Shows or hides what it handles. */
public interface VisibilityHandler {
    void setVisible(boolean visible);
}
