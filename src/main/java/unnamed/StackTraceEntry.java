package unnamed;

import java.util.List;

/** One thread of a crash report: its name, its importance and its stack frames. */
public final class StackTraceEntry extends StackTraceRecord {
    public final String name;
    public final int importance;
    public final List frames;

    public StackTraceEntry(String name, int importance, List frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
