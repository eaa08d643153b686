package unnamed;

/** Kind 15: the JSON settings of the weather client: unknown keys are ignored, input is lenient. */
public final class JsonSetup {
    public final byte kind;
    public boolean ignoreUnknownKeys = true;
    public boolean isLenient = true;

    public JsonSetup(byte kind) {
        this.kind = kind;
    }
}
