/*
 * Click listener whose onClick does nothing with the event it receives.
 */
package unnamed;

public final class NoOpListener2 implements ClickListener {
    @Override
    public final void onClick(ClickEvent clickEvent) {
    }
}
