package unnamed;

/**
 * The confirmed action of a confirm dialog; kind picks it. 0 clears every page the document
 * scanner holds.
 */
public final class ConfirmListener implements Runnable {

    public final Object target;
    public final byte kind;

    public ConfirmListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                ((ImportManager) target).clearAll();
        }
    }
}
