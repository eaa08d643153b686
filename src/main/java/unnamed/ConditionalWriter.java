/*
 * Routes each written message either to AdLoadCallback's own write or to show on the AlertDialog2
 * held as primary, per a flag fixed at construction; a null message throws before either path
 * runs.
 */
package unnamed;

public final class ConditionalWriter extends AdLoadCallback {

    public final boolean forwardToSuper;

    public ConditionalWriter(AlertDialog2 dialog, boolean forwardToSuper) {
        super(dialog);
        this.forwardToSuper = forwardToSuper;
    }

    @Override
    public final void write(String message) {
        message.getClass();
        if (forwardToSuper) {
            super.write(message);
        } else {
            ((AlertDialog2) primary).show(message);
        }
    }

}
