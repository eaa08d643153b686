package unnamed;

/** An event sent to the main activity: code 11 asks for a refresh; kind 3 is dispatched to the activity's handlers. */
public class AppEvent {
    public final int code;
    public final int kind;

    public AppEvent(int code, int kind) {
        this.code = code;
        this.kind = kind;
    }
}
