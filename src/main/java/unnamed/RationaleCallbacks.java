package unnamed;

/** Told whether the user accepted the explanation shown before a permission request. */
public interface RationaleCallbacks {
    void onRationaleAccepted(int requestCode);

    void onRationaleDenied(int requestCode);
}
