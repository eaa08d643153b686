package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** A config whose observers are told when it changed. */
public final class SecondaryConfig {
    public final CopyOnWriteArrayList<Runnable> observers = new CopyOnWriteArrayList<>();

    public void notifyChanged() {
        for (Runnable observer : observers) {
            observer.run();
        }
    }
}
