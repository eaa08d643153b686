package unnamed;

/**
 * A colour space as a packed colour names it in its low six bits: ids 0 to 15 are the platform's
 * named spaces, 17 is Oklab (ColorSpaceInfo). platform gives the platform's space for it, or null
 * where the platform has none.
 */
public final class ColorSpace {
    public static final ColorSpace SRGB = of(0);

    public final int id;
    public final String name;

    private ColorSpace(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static ColorSpace of(int id) {
        android.graphics.ColorSpace platform = platformOf(id);
        return new ColorSpace(id, platform != null ? platform.getName()
                : id == ColorSpaceInfo.OKLAB.id ? ColorSpaceInfo.OKLAB.name : ColorSpaceInfo.nonPlatformSpace.name);
    }

    private static android.graphics.ColorSpace platformOf(int id) {
        if (id >= 0 && id < 16) {
            return android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.values()[id]);
        }
        if (id == ColorSpaceInfo.OKLAB.id && android.os.Build.VERSION.SDK_INT >= 34) {
            return android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.OK_LAB);
        }
        if (id == 18 && android.os.Build.VERSION.SDK_INT >= 34) {
            return android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.BT2020_HLG);
        }
        return null;
    }

    public android.graphics.ColorSpace platform() {
        return platformOf(id);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorSpace && ((ColorSpace) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
