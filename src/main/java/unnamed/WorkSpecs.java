package unnamed;

/** Keys and ids of background work items. */
public final class WorkSpecs {
    private WorkSpecs() {
    }

    /** The key that a work item is kept under: its id. */
    public static String keyOf(WorkInfoItem item) {
        return item.id;
    }

    /** The run that a work item stands for: its id, first generation. */
    public static WorkSpec toWorkSpec(WorkInfoItem item) {
        return new WorkSpec(item.id, 0);
    }
}
