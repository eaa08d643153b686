package unnamed;

/**
 * Places a single-line field's text, which may be wider than the field: shifted left by the
 * scroll offset, kept within the part of the text that can scroll out of view.
 */
public final class LayoutPlacer implements CollectionPredicate {
    public final HorizontalScrollLayoutModifier modifier;
    public final LayoutScope scope;
    public final LayoutNode placeable;
    public final int width;

    public LayoutPlacer(HorizontalScrollLayoutModifier modifier, LayoutScope scope, LayoutNode placeable, int width) {
        this.modifier = modifier;
        this.scope = scope;
        this.placeable = placeable;
        this.width = width;
    }

    @Override
    public Object invoke(Object placementScope) {
        ScrollerPosition position = modifier.scrollerPosition;
        float maxOffset = Math.max(0, placeable.width - width);
        position.offset = Math.max(0f, Math.min(position.offset, maxOffset));
        LayoutBuilder.placeRelative((LayoutBuilder) placementScope, placeable, -Math.round(position.offset), 0);
        return KotlinUnit.a;
    }
}
