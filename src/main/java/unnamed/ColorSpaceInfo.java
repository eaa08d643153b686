package unnamed;

/**
 * The color spaces that a packed color's low six bits can name, past the 16 that every Android
 * version has (ids 0 to 15): those need a newer platform, or none has them.
 */
public final class ColorSpaceInfo {

    /** A color space by its id in packed colors. */
    public static final class Space {
        public final int id;
        public final String name;

        public Space(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** Unspecified: no platform color space stands for it. */
    public static final Space nonPlatformSpace = new Space(16, "Unspecified");
    public static final Space OKLAB = new Space(17, "Oklab");
    /** The platform has Oklab and BT.2020 HLG from API 34 on. */
    public static final Space api34Space = OKLAB;
    public static final Space api34AltSpace = new Space(18, "Bt2020Hlg");
    /** BT.2020 PQ from API 36 on. */
    public static final Space api36Space = new Space(19, "Bt2020Pq");

    private ColorSpaceInfo() {
    }
}
