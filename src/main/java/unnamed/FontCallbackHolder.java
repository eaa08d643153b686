package unnamed;

/** Holds the callback that a loaded font is handed to, null once it is no longer wanted. */
public final class FontCallbackHolder {
    public Object callback;

    public FontCallbackHolder(TypefaceCallback callback) {
        this.callback = callback;
    }
}
