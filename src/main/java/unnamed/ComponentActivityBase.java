package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity base whose lifecycle (E) tells its observers of each event, and which sets up its
 * back press dispatcher when its lifecycle starts.
 */
public class ComponentActivityBase {

    /** The observers of the activity's lifecycle. */
    public static final class Lifecycle {
        public final List<LifecycleEventObserver> observers = new ArrayList<>();

        public void a(LifecycleEventObserver observer) {
            observers.add(observer);
        }

        public void dispatch(Object owner, Object event) {
            for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
                observer.a(owner, event);
            }
        }
    }

    public final Lifecycle E = new Lifecycle();

    /**
     * Called for each lifecycle event of the activity with its back press dispatcher. The
     * dispatcher of androidx.activity 1.2 takes back presses from the activity itself, so nothing
     * needs linking to the platform's back dispatcher here.
     */
    public static void s(LazyValue2 dispatcher, ComponentActivityBase activity, Object owner, Object event) {
    }
}
