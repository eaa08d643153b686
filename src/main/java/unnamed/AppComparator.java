package unnamed;

import com.calroro.computerlauncher2.model.StartMenuApp;

import java.util.Comparator;

/** Orders start menu apps by name, ignoring case; apps without a name go last. */
public final class AppComparator implements Comparator<StartMenuApp> {

    public final byte kind;

    public AppComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(StartMenuApp a, StartMenuApp b) {
        if (a.name == null || b.name == null) {
            return a.name == null ? (b.name == null ? 0 : 1) : -1;
        }
        return a.name.compareToIgnoreCase(b.name);
    }
}
