/*
 * Immutable pair that holds an AdEventHandler and a LauncherDataStore, both fixed when it is
 * built.
 */
package unnamed;

public final class DualRef {

    public final AdEventHandler first;
    public final LauncherDataStore second;

    public DualRef(AdEventHandler f1, LauncherDataStore f2) {
        this.first = f1;
        this.second = f2;
    }
}
