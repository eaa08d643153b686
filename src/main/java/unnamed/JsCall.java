package unnamed;

/** A JavaScript function to call: its name, and how its arguments are encoded. */
public final class JsCall {

    public final Object functionName;
    public final Object encoder;

    public JsCall(String functionName, ArgEncoder encoder) {
        this.functionName = functionName;
        this.encoder = encoder;
    }
}
