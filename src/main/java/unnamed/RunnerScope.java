package unnamed;

/** The scope of the jobs a {@link PriorityRunner} runs (kind 0: user input). */
public final class RunnerScope {
    public final PriorityRunner runner;
    public final byte kind;

    public RunnerScope(PriorityRunner runner, byte kind) {
        this.runner = runner;
        this.kind = kind;
    }
}
