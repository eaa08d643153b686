package unnamed;

/** Makes a modifier ready to set on a node; the modifiers here need nothing composed. */
public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static Config materialize(ComposerImpl composer, Config modifier) {
        return modifier;
    }
}
