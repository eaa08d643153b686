package unnamed;

/**
 * Why a layout node is to be measured or laid out again: a new measure (0), a new layout (1),
 * a lookahead measure (2) or a lookahead layout (3).
 */
public enum InvalidationKind {
    MEASURE, LAYOUT, LOOKAHEAD_MEASURE, LOOKAHEAD_LAYOUT
}
