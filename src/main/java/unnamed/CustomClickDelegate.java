package unnamed;

/**
 * What a custom template ad's click listener hands clicks to: the source of the app's listener
 * (none when the app set no listener), and the handler made for the ad on the first click.
 */
public final class CustomClickDelegate {
    public Object listenerSource;
    public Object cachedHandler;

    public CustomClickDelegate(Object listenerSource) {
        this.listenerSource = listenerSource;
    }
}
