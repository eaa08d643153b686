package unnamed;

/** Told when a work has finished running, with whether it must be scheduled again. */
public interface ExecutedCallback {
    void onExecuted(WorkSpecKey workId, boolean needsReschedule);
}
