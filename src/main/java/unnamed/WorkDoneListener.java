package unnamed;

/** Told when a piece of background work has run, and whether it is to run again. */
public interface WorkDoneListener {

    void onWorkDone(WorkId workId, boolean reschedule);
}
