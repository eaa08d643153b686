package unnamed;

/** A state read from the device's status service, with the time it was taken. */
public class StatusSnapshot {
    public final long time;

    public StatusSnapshot(long time) {
        this.time = time;
    }
}
