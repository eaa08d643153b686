/*
 * Forwards each panel event to the delegate predicate, then marks the event finished.
 */
package unnamed;

public final class DelegatingPanel extends ModifierNode implements PanelListener
{

    public CollectionPredicate delegate;

    @Override
    public final void onEvent(PanelEvent panelEvent)
    {
        delegate.apply(panelEvent);
        panelEvent.finish();
    }
}
