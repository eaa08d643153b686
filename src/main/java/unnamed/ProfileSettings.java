package unnamed;

/** How a profile's preview is drawn: its size in pixels and the colour of its text. */
public final class ProfileSettings {
    public int width = 540;
    public int height = 300;
    public int textColor = 0xFFFFFFFF;
}
