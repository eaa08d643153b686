package unnamed;

/** Content that is emitted with a modifier, such as a text field's hint. */
public interface ModifierContent {
    void render(Config modifier, ComposerImpl composer, int changed);
}
