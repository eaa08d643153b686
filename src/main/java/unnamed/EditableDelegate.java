/*
 * Passes its argument straight to ContinuationBase2, adding no behavior.
 */
package unnamed;

public final class EditableDelegate extends ContinuationBase2 {
    public EditableDelegate(ContinuationArg arg) {
        super(arg);
    }
}
