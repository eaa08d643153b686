package unnamed;

/**
 * Colours the music widget from the artwork's palette: its most common colour, or the given
 * default when the palette found none.
 */
public final class PaletteCallback implements ResultHandler2 {

    public final int defaultColor;
    public final ImageTarget target;

    public PaletteCallback(int defaultColor, ImageTarget target) {
        this.defaultColor = defaultColor;
        this.target = target;
    }

    @Override
    public void handle(MaxItemSelector palette) {
        int color = palette != null && palette.selected != null ? palette.selected.rgb : this.defaultColor;
        this.target.controller.background.setBackgroundColor(color);
    }
}
