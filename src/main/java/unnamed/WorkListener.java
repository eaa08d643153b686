package unnamed;

/** Told when a piece of work has finished or needs rescheduling. */
public interface WorkListener {
    void onWorkChanged(WorkSpecKey workId, boolean needsReschedule);
}
