package unnamed;

/** An event that a status service reports. */
public class StatusEvent {
}
