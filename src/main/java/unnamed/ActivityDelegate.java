package unnamed;

/**
 * A screen that handles a back press itself.
 */
public interface ActivityDelegate {
    void onBackPressed();
}
