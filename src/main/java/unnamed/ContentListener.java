package unnamed;

/**
 * Hands a finished result on to its owner: kind 0 tells an item drop (an ApkIconLoader) that the
 * item now stands on the desktop. dispose ends the listening; nothing is handed on after it.
 */
public final class ContentListener {
    public final Object target;
    public final byte kind;
    public boolean disposed;

    public ContentListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public void accept(Object value) {
        if (!disposed && target instanceof ApkIconLoader) {
            ((ApkIconLoader) target).complete(value);
        }
    }

    public void dispose() {
        disposed = true;
    }
}
