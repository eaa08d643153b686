/*
 * Gives every HostLifecycleListener callback an empty body, so subclasses override only the events
 * they need.
 */
package unnamed;

public abstract class NoOpListener implements HostLifecycleListener {
    @Override
    public void onAttach(LifecycleHost source) {
    }

    @Override
    public void onDetach(LifecycleHost source) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
