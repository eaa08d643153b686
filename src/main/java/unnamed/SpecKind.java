package unnamed;

/** The corner shape roles of components, in the order PointerResolver.resolve reads them. */
public enum SpecKind {
    ExtraSmall,
    Small,
    Medium,
    SmallTop,
    Large,
    LargeTop,
    Full,
    ExtraLarge,
    ExtraLargeStart,
    LargeIncreased,
    ExtraLargeEnd,
    ExtraLargeTop,
    ExtraLargeIncreased,
    None,
    ExtraExtraLarge
}
