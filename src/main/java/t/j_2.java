package t;

/** Called when the user confirms a dialog. */
public interface j_2 {
    void onOk();
}
