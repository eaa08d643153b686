package unnamed;

/** The roles of a Material colour scheme that the tool views tint text and outlines with. */
public enum ColorRole {
    Primary,
    OnPrimary,
    Surface,
    OnSurface,
    SurfaceVariant,
    OnSurfaceVariant,
    Outline,
    OutlineVariant
}
