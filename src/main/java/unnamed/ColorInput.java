package unnamed;

/** A colour as its animation moves it: Oklab lightness, green-red and blue-yellow axes, and alpha. */
public final class ColorInput {
    public final float lightness;
    public final float greenRed;
    public final float blueYellow;
    public final float alpha;

    public ColorInput(float lightness, float greenRed, float blueYellow, float alpha) {
        this.lightness = lightness;
        this.greenRed = greenRed;
        this.blueYellow = blueYellow;
        this.alpha = alpha;
    }
}
