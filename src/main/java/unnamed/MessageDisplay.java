package unnamed;

/** A place that shows one message at a time. */
public interface MessageDisplay {
    void showMessage(int resId);

    void hide();
}
