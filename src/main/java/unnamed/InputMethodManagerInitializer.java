package unnamed;

import android.view.View;

/** Makes a value for a MessageResource on first use (kind 24: the input method manager of its view). */
public final class InputMethodManagerInitializer {
    public final MessageResource owner;
    public final byte kind;

    public InputMethodManagerInitializer(MessageResource owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public Object get() {
        return ((View) owner.primary).getContext().getSystemService("input_method");
    }
}
