package unnamed;

/**
 * The settings a generated wallpaper is drawn from: the style's index, the random seed and the
 * slider value. A source is saved in the undo history as text, "index,seed,value".
 */
public final class WallpaperSource {

    public int index;
    public long seed;
    public int value;

    public WallpaperSource(int index, long seed, int value) {
        this.index = index;
        this.seed = seed;
        this.value = value;
    }

    public final WallpaperSource copy() {
        return new WallpaperSource(index, seed, value);
    }

    /** Parses the text form; text that does not parse gives the first style with seed 0. */
    public static WallpaperSource fromString(String text) {
        try {
            String[] parts = text.split(",");
            return new WallpaperSource(Integer.parseInt(parts[0].trim()), Long.parseLong(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()));
        } catch (RuntimeException e) {
            return new WallpaperSource(0, 0L, 50);
        }
    }

    @Override
    public final String toString() {
        return index + "," + seed + "," + value;
    }
}
