/*
 * Forwards each draw event to the delegate unless skipDraw is set, returns DefaultValues.NONE as
 * its result and reports its source as enabled on every call.
 */
package unnamed;

public final class ConditionalDrawNode extends ModifierNode implements ResultSupplier, ToggleSource {
    public DrawDelegate delegate;
    public boolean skipDraw;

    @Override
    public final Object getResult() {
        return DefaultValues.NONE;
    }

    @Override
    public final void draw(ConfigHolder2 event) {
        if (!this.skipDraw) {
            this.delegate.draw(event);
        }
    }

    @Override
    public final boolean isSourceEnabled() {
        return true;
    }
}
