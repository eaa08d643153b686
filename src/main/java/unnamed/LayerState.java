package unnamed;

/**
 * The state of a themed icon's layer: the theme's icon set (its factors and the flags that turn
 * them on), the scale, alpha and origin last applied, the spring that eases the alpha and when it
 * was last stepped (lastTime, a TimeSource mark; Long.MIN_VALUE before the first step), and
 * whether the layer is attached.
 */
public final class LayerState {
    public final ThemeIconSet themeIcons;
    public float scaleValue = 1f;
    public float alphaValue = 1f;
    public long transformOrigin = TransformOrigin.Center;
    public Spring animator;
    public long lastTime = Long.MIN_VALUE;
    public boolean attached;

    public LayerState(ThemeIconSet themeIcons) {
        this.themeIcons = themeIcons;
    }

    public boolean isAttached() {
        return attached;
    }
}
