package unnamed;

/** Loads the page of an ad once it starts. */
public interface PageLoader {
    void load();
}
