/*
 * Captures two delivery targets, a timestamp and a flag at construction. On run it passes them
 * unchanged to the hub's dispatch, with null as the final argument.
 */
package unnamed;

public final class HubDispatchTask
implements Runnable {
    public final long timestamp;
    public final DeliveryTarget first;
    public final DeliveryTarget second;
    public final HubDispatcher hub;
    public final boolean enabled;

    public HubDispatchTask(HubDispatcher hubDispatcher, DeliveryTarget deliveryTarget, DeliveryTarget deliveryTarget2, long l, boolean bl) {
        this.first = deliveryTarget;
        this.second = deliveryTarget2;
        this.timestamp = l;
        this.enabled = bl;
        this.hub = hubDispatcher;
    }

    @Override
    public final void run() {
        boolean bl = this.enabled;
        this.hub.dispatch(this.first, this.second, this.timestamp, bl, null);
    }
}
