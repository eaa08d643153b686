package unnamed;

/**
 * A value that other threads hand over through pendingValue, under lock; MultiTaskRunnable2 kind 26
 * moves the newest one into value on the main thread.
 */
public final class ObservableValue {
    public static final Object NOT_SET = new Object();

    public final Object lock = new Object();
    public Object pendingValue = NOT_SET;
    public Object value;

    public final void setValue(Object newValue) {
        value = newValue;
    }
}
