package unnamed;

/**
 * How the watermark is stamped: the logo or the text, its colour, size (percent of the image
 * width), opacity (percent), angle (degrees) and one of the nine grid positions, or 9 for tiled
 * over the whole image.
 */
public final class WatermarkOptions {

    public boolean useLogo;
    public String text = "";
    public int colour;
    public int position;
    public int size;
    public int opacity;
    public int angle;

    public final WatermarkOptions copy() {
        WatermarkOptions copy = new WatermarkOptions();
        copy.useLogo = useLogo;
        copy.text = text;
        copy.colour = colour;
        copy.position = position;
        copy.size = size;
        copy.opacity = opacity;
        copy.angle = angle;
        return copy;
    }
}
