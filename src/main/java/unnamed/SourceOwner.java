package unnamed;

/** Owns a media source; config describes how its channel and clock are set up. */
public class SourceOwner {
    public Object config;
}
