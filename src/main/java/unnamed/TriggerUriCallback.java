package unnamed;

/** Follows the registration of a trigger URI: the event (primary) and the consent controller (secondary). */
public final class TriggerUriCallback {
    public final Object primary;
    public final Object secondary;

    public TriggerUriCallback(UriTriggerEvent event, Object controller) {
        this.primary = event;
        this.secondary = controller;
    }

    /** The registration failed: the controller goes on with the next trigger. */
    public void onFailure(Throwable failure) {
        android.util.Log.w("FA", "registerTrigger failed: " + failure);
    }
}
