package unnamed;

/**
 * The status receiver, holding the network status it keeps up to date.
 */
public class BatteryChangeReceiver {
    public Object networkReceiver = new NetworkStatus();
}
