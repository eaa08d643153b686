/*
 * Message holding three enum-like options (format, sort order and align), each with a presence bit
 * that its setter sets. Setters store 0-based values, with sort order going through
 * ProtoRegistry.encode. Getters map stored values back to 1-based numbers and report unknown
 * values as 1. dynamicMethod answers numbered requests for schema info, a new instance, a builder,
 * the default instance or a lazily created shared parser.
 */
package unnamed;

public final class LayoutOptions extends ContinuationArg {
    /**
     * Created and registered in the static block; newBuilder and getDefaultInstance both work from
     * this one object.
     */
    private static final LayoutOptions DEFAULT_INSTANCE;
    /**
     * Volatile, with the synchronized double check in dynamicMethod, so at most one parser is
     * created per class load.
     */
    private static volatile MessageParser parserCache;
    private int align;
    private int format;
    /**
     * Bit 1 marks format, bit 2 sort order and bit 4 align, each set by the matching setter.
     */
    private int presenceBits;
    private int sortOrder;

    public static LayoutOptionsBuilder newBuilder() {
        return (LayoutOptionsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LayoutOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getSortOrder() {
        int decoded = ProtoRegistry.decode(sortOrder);
        // A decoded value of 0 is reported as 1.
        if (decoded == 0) {
            return 1;
        }
        return decoded;
    }

    public final void setSortOrder(int i) {
        sortOrder = ProtoRegistry.encode(i);
        presenceBits |= 2;
    }

    /**
     * Stored 0 to 4 read as 1 to 5, and any other stored value becomes 0 and is then reported as
     * 1; setFormat(3) stores 2, which reads back as 3.
     */
    public final int getFormat() {
        int value = format;
        int result = 1;
        if (value != 0) {
            if (value == 1) {
                result = 2;
            } else if (value == 2) {
                result = 3;
            } else if (value == 3) {
                result = 4;
            } else if (value != 4) {
                result = 0;
            } else {
                result = 5;
            }
        }
        if (result == 0) {
            return 1;
        }
        return result;
    }

    /**
     * Stored 0 to 5 read as 1 to 6; a stored 7 falls to 0 and is reported as 1.
     */
    public final int getAlign() {
        int value = align;
        int result = 1;
        if (value != 0) {
            if (value == 1) {
                result = 2;
            } else if (value == 2) {
                result = 3;
            } else if (value == 3) {
                result = 4;
            } else if (value == 4) {
                result = 5;
            } else if (value != 5) {
                result = 0;
            } else {
                result = 6;
            }
        }
        if (result == 0) {
            return 1;
        }
        return result;
    }

    public final void setFormat(int i) {
        // No range check: setFormat(0) stores -1, which getFormat reports as 1.
        format = i - 1;
        presenceBits |= 1;
    }

    public final void setAlign(int i) {
        align = i - 1;
        presenceBits |= 4;
    }

    /**
     * Selector 1 yields byte 1, 3 the schema info pairing the format, sort-order and align
     * verifiers, 4 a new instance, 5 a builder on the default, 6 the default and 7 the cached
     * parser; any other value, 2 included, reaches throw null and raises NullPointerException.
     */
    @Override public final Object dynamicMethod(int i) {
        if (i - 1 != 0) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        if (i != 6) {
                            if (i != 7) {
                                throw null;
                            } else if (parserCache == null) {
                                synchronized (LayoutOptions.class) {
                                    if (parserCache == null) {
                                        parserCache = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                    }
                                }
                            }
                            return parserCache;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new LayoutOptionsBuilder(DEFAULT_INSTANCE);
                }
                return new LayoutOptions();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.FORMAT_VERIFIER, "", EnumVerifiers.SORT_ORDER_VERIFIER, "", EnumVerifiers.ALIGN_VERIFIER});
        }
        return (byte) 1;
    }

    static {
        LayoutOptions layoutOptions = new LayoutOptions();
        DEFAULT_INSTANCE = layoutOptions;
        ContinuationArg.registerDefault(LayoutOptions.class, layoutOptions);
    }
}
