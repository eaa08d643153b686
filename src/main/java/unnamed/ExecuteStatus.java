package unnamed;

/** How a task ran. */
public enum ExecuteStatus {
    SUCCESS,
    FAILURE
}
