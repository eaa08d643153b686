package unnamed;

/** Work that resets a text field's model; kind 2 commits an empty text. */
public class TextFieldClearTask implements Runnable {
    public final TextFieldModel model;
    public final Object continuation;
    public final byte kind;

    public TextFieldClearTask(TextFieldModel model, Object continuation, byte kind) {
        this.model = model;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void run() {
        model.e("");
    }
}
