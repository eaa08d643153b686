package unnamed;

/** Told when a host attaches and detaches, and when it starts and stops. */
public interface HostLifecycleListener {
    void onAttach(LifecycleHost source);

    void onDetach(LifecycleHost source);

    void onStart();

    void onStop();
}
