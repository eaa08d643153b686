package unnamed;

/**
 * How one system bar is drawn edge to edge: its colour over light and over dark content, and the
 * test that says whether the current configuration counts as dark.
 */
public final class DrawParams {

    public final int lightScrim;
    public final int darkScrim;
    public final ResourceFlag darkModeCheck;

    public DrawParams(int lightScrim, int darkScrim, ResourceFlag darkModeCheck) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.darkModeCheck = darkModeCheck;
    }
}
