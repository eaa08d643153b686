package unnamed;

/** The toolbar colours of a custom tab, for each colour scheme. */
public final class ColorSchemeBuilder {

    public final byte kind;
    public Integer toolbarColor;
    public Integer navigationBarColor;

    public ColorSchemeBuilder(byte kind) {
        this.kind = kind;
    }
}
