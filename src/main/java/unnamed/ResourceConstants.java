/*
 * Nine presets come from builders and CacheSpec.b, and sharedDefault reuses cache8. Each builder
 * is a fresh instance, so no preset depends on another preset's builder state. Pairs differ only
 * in a few builder arguments: E for the text formats, G for the table formats, and j and n for the
 * packed formats.
 */
package unnamed;

/*
 * Shared preset instances, built once when the class is loaded.
 */
public abstract class ResourceConstants {

    /**
     * Built by ButtonRow with E(16).
     */
    public static final FormatSpec narrowTextFormat;

    /**
     * Same steps as narrowTextFormat but with E(32).
     */
    public static final FormatSpec wideTextFormat;

    /**
     * Built by CanvasState with K(16) and G(16).
     */
    public static final Session2 narrowTableFormat;

    /**
     * Same steps as narrowTableFormat but with G(32).
     */
    public static final Session2 wideTableFormat;

    /**
     * Built by JsonParser with j(16), l(32), n(16) and m(16).
     */
    public static final PackedFormat narrowPackedFormat;

    /**
     * Same as narrowPackedFormat except j(32) and n(32).
     */
    public static final PackedFormat widePackedFormat;

    /**
     * From CacheSpec.b with ContentInfoHolder.J and 12.
     */
    public static final CacheSpec defaultCache12;

    /**
     * From CacheSpec.b with ContentInfoHolder.K and 12.
     */
    public static final CacheSpec cache12;

    /**
     * From CacheSpec.b with ContentInfoHolder.K and 8.
     */
    public static final CacheSpec cache8;

    /**
     * Same object as cache8, so it is null whenever cache8 is.
     */
    public static final CacheSpec sharedDefault;

    static {
        ContentInfoHolder contentInfo = ContentInfoHolder.K;
        ByteOrderSpec byteOrder = ByteOrderSpec.c;
        ColumnSpec columnSpec = ColumnSpec.I;
        RowSpec rowSpec = RowSpec.G;
        StreamSpec streamSpec = StreamSpec.G;

        // Locals that start as null let each static final field be assigned exactly once at the
        // end, whichever break is taken. Assigning the fields inside the try blocks would leave
        // them unassigned on a catch path.
        FormatSpec tmpFormatSpec16 = null;
        FormatSpec tmpFormatSpec32 = null;
        Session2 textTableFormat16 = null;
        Session2 textTableFormat32 = null;
        PackedFormat packedBitmapFormatRgb565le = null;
        PackedFormat packedBitmapFormatRgba8888le = null;
        CacheSpec spec43 = null;
        CacheSpec spec169HQ = null;
        CacheSpec spec169 = null;

        // Building stops at the first failure; the remaining constants stay null.
        initialize: {
            // Each failure is logged through Logger4.k before breaking. For example, if the first
            // CanvasState step throws, both text formats are set and the other seven built
            // constants, plus sharedDefault, stay null.
            try {
                ButtonRow builder = new ButtonRow((byte) 27);
                builder.H();
                builder.E(16);
                builder.K();
                builder.I = streamSpec;
                tmpFormatSpec16 = builder.O();
            } catch (Exception e) {
                Logger4.k(e);
                break initialize;
            }

            try {
                ButtonRow builder = new ButtonRow((byte) 27);
                builder.H();
                builder.E(32);
                builder.K();
                builder.I = streamSpec;
                tmpFormatSpec32 = builder.O();
            } catch (Exception e) {
                Logger4.k(e);
                break initialize;
            }

            try {
                CanvasState tableBuilder = new CanvasState((byte) 27);
                tableBuilder.K(16);
                tableBuilder.G(16);
                tableBuilder.N();
                tableBuilder.I = rowSpec;
                textTableFormat16 = tableBuilder.S();
            } catch (Exception e) {
                Logger4.k(e);
                break initialize;
            }

            try {
                CanvasState tableBuilder = new CanvasState((byte) 27);
                tableBuilder.K(16);
                tableBuilder.G(32);
                tableBuilder.N();
                tableBuilder.I = rowSpec;
                textTableFormat32 = tableBuilder.S();
            } catch (Exception e) {
                Logger4.k(e);
                break initialize;
            }

            try {
                JsonParser packedBuilder = new JsonParser((byte) 5);
                packedBuilder.j(16);
                packedBuilder.l(32);
                packedBuilder.n(16);
                packedBuilder.m(16);
                packedBuilder.g = columnSpec;
                packedBuilder.b = byteOrder;
                packedBitmapFormatRgb565le = packedBuilder.o();
            } catch (Exception e) {
                Logger4.k(e);
                break initialize;
            }

            try {
                JsonParser packedBuilder = new JsonParser((byte) 5);
                packedBuilder.j(32);
                packedBuilder.l(32);
                packedBuilder.n(32);
                packedBuilder.m(16);
                packedBuilder.g = columnSpec;
                packedBuilder.b = byteOrder;
                packedBitmapFormatRgba8888le = packedBuilder.o();
            } catch (Exception e) {
                Logger4.k(e);
                break initialize;
            }

            try {
                // Reads ContentInfoHolder.J directly, while the two later calls use the local that
                // holds ContentInfoHolder.K.
                spec43 = CacheSpec.b(ContentInfoHolder.J, 12);
            } catch (Exception e) {
                Logger4.k(e);
                break initialize;
            }

            try {
                spec169HQ = CacheSpec.b(contentInfo, 12);
            } catch (Exception e) {
                Logger4.k(e);
                break initialize;
            }

            try {
                spec169 = CacheSpec.b(contentInfo, 8);
            } catch (Exception e) {
                Logger4.k(e);
                break initialize;
            }
        }

        narrowTextFormat = tmpFormatSpec16;
        wideTextFormat = tmpFormatSpec32;
        narrowTableFormat = textTableFormat16;
        wideTableFormat = textTableFormat32;
        narrowPackedFormat = packedBitmapFormatRgb565le;
        widePackedFormat = packedBitmapFormatRgba8888le;
        defaultCache12 = spec43;
        cache12 = spec169HQ;
        cache8 = spec169;

        // Aliases cache8 rather than building a new spec.
        sharedDefault = cache8;
    }
}
