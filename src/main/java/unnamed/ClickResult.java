package unnamed;

/** Told whether opening a clicked item worked. */
public interface ClickResult {
    void onResult(boolean opened);
}
