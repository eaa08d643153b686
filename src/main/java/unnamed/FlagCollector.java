/*
 * Holds the enabled-flag holder, an int mapper, preferences, and the drawing and text-unit specs,
 * with a kind byte. All are fixed at construction, and the class has no behaviour of its own.
 */
package unnamed;

/** Compose stand-in: gathers what a text field's handles are drawn from. */
public final class FlagCollector {
    public final byte kind;
    public final FlagHolder holder;
    public final IntMapper mapper;
    public final Object preferences;
    public final DrawingSpec drawing;
    public final TextUnitSpec unit;

    public FlagCollector(FlagHolder holder, IntMapper mapper, Object preferences, DrawingSpec drawing,
                         TextUnitSpec unit, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.mapper = mapper;
        this.preferences = preferences;
        this.drawing = drawing;
        this.unit = unit;
    }
}
