package unnamed;

/** What a trigger script may call: the context it runs in. */
public final class ApiWrapper {
    public final ScriptContext context;

    public ApiWrapper(ScriptContext context) {
        this.context = context;
    }
}
