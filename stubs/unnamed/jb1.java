package unnamed;

/** Stand-in for a renamed Compose interface, a screen density: a() pixels per dp, T() the font scale. */
public interface jb1 {
    float a();

    float T();
}
