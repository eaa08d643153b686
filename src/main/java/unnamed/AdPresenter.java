package unnamed;

/**
 * A loaded ad that can be shown.
 */
public interface AdPresenter {
    void show();
}
