package unnamed;

/** A rewarded ad's state: whether it is enabled, its init callback and the view showing its load state. */
public final class DataHolder {

    public boolean enabled;
    public LoadCallback initCallback;
    public Object view;

    /** Shows the load state on the view, when the view can show it. */
    public static void update(Object view, Object loadState) {
        if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setText(String.valueOf(loadState));
        }
    }
}
