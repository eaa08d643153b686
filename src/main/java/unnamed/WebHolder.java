package unnamed;

/**
 * Holds the container of a web view.
 */
public class WebHolder {
    public Object container;
}
