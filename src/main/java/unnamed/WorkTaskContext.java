package unnamed;

/**
 * The work manager's state that cancellations and schedules act on.
 */
public class WorkTaskContext {
}
