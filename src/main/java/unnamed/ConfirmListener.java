package unnamed;

/**
 * The confirmed action of a confirm dialog; kind picks it. 0 clears every page the document
 * scanner holds; 1 redraws the scanner once an import or a PDF has finished.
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
            case 1:
                // An import or a PDF finished: the scanner shows its pages and counters anew.
                ((ImportManager) target).refresh();
                return;
            default:
                ((ImportManager) target).clearAll();
        }
    }
}
