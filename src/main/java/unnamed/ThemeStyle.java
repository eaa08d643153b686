package unnamed;

/** The theme's style as a control reads it: the alpha a disabled control is drawn at. */
public final class ThemeStyle {
    public final float disabledAlpha;

    public ThemeStyle(float disabledAlpha) {
        this.disabledAlpha = disabledAlpha;
    }
}
