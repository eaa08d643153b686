package unnamed;

/** How a list's entries behave at its edges: the scroll effect there and the spacing between them. */
public final class EntrySpacing {
    public final ScrollEffectListener scrollEffect;
    public final SpacingSpec spacing;

    public EntrySpacing(ScrollEffectListener scrollEffect, SpacingSpec spacing) {
        this.scrollEffect = scrollEffect;
        this.spacing = spacing;
    }
}
