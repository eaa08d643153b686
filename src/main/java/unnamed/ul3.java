package unnamed;

/** Is told when the lifecycle it is registered with starts, stops and is destroyed. */
public interface ul3 {
    void onStart();

    void onStop();

    void onDestroy();
}
