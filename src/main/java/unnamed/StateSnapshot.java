/*
 * Immutable snapshot of a StateBuilder taken at construction; fields are copied from the builder,
 * so later builder changes do not reach it.
 */
package unnamed;

public final class StateSnapshot {
    public final long duration;
    public final byte mode;
    public final String title;
    public final int priority;
    public final boolean enabled;
    public final int level;
    public final int sizeLimit;
    public final String description;
    public final String subtitle;
    public final String summary;
    public final int status;
    public final String label;
    public final String url;
    public final String tag;
    public final long startTime;

    public StateSnapshot(StateBuilder stateBuilder) {
        this.priority = stateBuilder.priority;
        // Only the span is kept, not the builder's end time: start 1000 and end 4500 give a
        // duration of 3500.
        this.duration = stateBuilder.endTime - stateBuilder.startTime;
        this.enabled = stateBuilder.enabled;
        this.mode = stateBuilder.mode;
        this.level = stateBuilder.level;
        this.sizeLimit = stateBuilder.sizeLimit;
        this.title = stateBuilder.title;
        this.description = stateBuilder.description;
        this.subtitle = stateBuilder.subtitle;
        this.summary = stateBuilder.summary;
        this.status = stateBuilder.status;
        this.label = stateBuilder.label;
        this.url = stateBuilder.url;
        this.tag = stateBuilder.tag;
        // Keeping startTime lets a reader recover the end time as startTime + duration.
        this.startTime = stateBuilder.startTime;
    }
}
