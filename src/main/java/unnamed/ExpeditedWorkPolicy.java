/*
 * Two choices for an expedited work request: run it as ordinary non-expedited work, or drop it.
 */
package unnamed;

public enum ExpeditedWorkPolicy {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,
    DROP_WORK_REQUEST;

    ExpeditedWorkPolicy() {
    }
}
