package unnamed;

/**
 * Shows the battery's design capacity, once it has been read off the UI thread.
 */
public class PowerDisplayUpdate implements Runnable {
    public final BatteryStatusView view;
    public final double capacity;

    public PowerDisplayUpdate(BatteryStatusView view, double capacity) {
        this.view = view;
        this.capacity = capacity;
    }

    @Override
    public void run() {
        // 0 means the device does not report it.
        view.designCapacity = capacity;
        view.updateEstimates();
    }
}
