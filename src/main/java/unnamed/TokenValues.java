package unnamed;

/**
 * Tones of the baseline Material colour palette that the light colour scheme (FieldNumbers) is
 * made of, as packed colour values: the ARGB colour in the upper 32 bits, sRGB below.
 */
public final class TokenValues {
    private TokenValues() {
    }

    /** Neutral98 */
    public static final long VALUE_01 = 0xFFFEF7FFL << 32;
    /** Error40 */
    public static final long VALUE_02 = 0xFFB3261EL << 32;
    /** Error90 */
    public static final long VALUE_03 = 0xFFF9DEDCL << 32;
    /** Neutral95 */
    public static final long VALUE_04 = 0xFFF5EFF7L << 32;
    /** Primary80 */
    public static final long VALUE_05 = 0xFFD0BCFFL << 32;
    /** Neutral20 */
    public static final long VALUE_06 = 0xFF322F35L << 32;
    /** Neutral10 */
    public static final long VALUE_07 = 0xFF1D1B20L << 32;
    /** Error100 */
    public static final long VALUE_08 = 0xFFFFFFFFL << 32;
    /** Error10 */
    public static final long VALUE_09 = 0xFF410E0BL << 32;
    /** Primary100 */
    public static final long VALUE_10 = 0xFFFFFFFFL << 32;
    /** Primary10 */
    public static final long VALUE_11 = 0xFF21005DL << 32;
    /** Primary30 */
    public static final long VALUE_12 = 0xFF4F378BL << 32;
    /** Secondary100 */
    public static final long VALUE_13 = 0xFFFFFFFFL << 32;
    /** Secondary10 */
    public static final long VALUE_14 = 0xFF1D192BL << 32;
    /** Secondary30 */
    public static final long VALUE_15 = 0xFF4A4458L << 32;
    /** NeutralVariant30 */
    public static final long VALUE_16 = 0xFF49454FL << 32;
    /** Tertiary100 */
    public static final long VALUE_17 = 0xFFFFFFFFL << 32;
    /** Tertiary10 */
    public static final long VALUE_18 = 0xFF31111DL << 32;
    /** Tertiary30 */
    public static final long VALUE_19 = 0xFF633B48L << 32;
    /** NeutralVariant50 */
    public static final long VALUE_20 = 0xFF79747EL << 32;
    /** NeutralVariant80 */
    public static final long VALUE_21 = 0xFFCAC4D0L << 32;
    /** Primary40 */
    public static final long VALUE_22 = 0xFF6750A4L << 32;
    /** Primary90 */
    public static final long VALUE_23 = 0xFFEADDFFL << 32;
    /** Neutral0 */
    public static final long VALUE_24 = 0xFF000000L << 32;
    /** Secondary40 */
    public static final long VALUE_25 = 0xFF625B71L << 32;
    /** Secondary90 */
    public static final long VALUE_26 = 0xFFE8DEF8L << 32;
    /** Secondary80 */
    public static final long VALUE_27 = 0xFFCCC2DCL << 32;
    /** Neutral94 */
    public static final long VALUE_28 = 0xFFF3EDF7L << 32;
    /** Neutral92 */
    public static final long VALUE_29 = 0xFFECE6F0L << 32;
    /** Neutral90 */
    public static final long VALUE_30 = 0xFFE6E0E9L << 32;
    /** Neutral96 */
    public static final long VALUE_31 = 0xFFF7F2FAL << 32;
    /** Neutral100 */
    public static final long VALUE_32 = 0xFFFFFFFFL << 32;
    /** Neutral87 */
    public static final long VALUE_33 = 0xFFDED8E1L << 32;
    /** NeutralVariant90 */
    public static final long VALUE_34 = 0xFFE7E0ECL << 32;
    /** Tertiary40 */
    public static final long VALUE_35 = 0xFF7D5260L << 32;
    /** Tertiary90 */
    public static final long VALUE_36 = 0xFFFFD8E4L << 32;
    /** Tertiary80 */
    public static final long VALUE_37 = 0xFFEFB8C8L << 32;
}
