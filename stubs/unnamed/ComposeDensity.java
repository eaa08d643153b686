package unnamed;

/**
 * Stand-in for Compose's Density (the project's own Density is the insets' one): a() pixels per
 * dp, T() the font scale.
 */
public interface ComposeDensity {
    float a();

    float T();
}
