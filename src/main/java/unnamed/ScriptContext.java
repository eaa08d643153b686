package unnamed;

/** Where a script runs: its variables (state). */
public final class ScriptContext {
    public Object state = new StateMap();
}
