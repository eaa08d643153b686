package unnamed;

/** A step run while the event store is locked; its value is handed back. */
public interface CriticalSection {
    Object k();
}
