package unnamed;

/**
 * Stand-in for a renamed crypto library class: reads or writes keys of one class in their stored
 * form, known by the form's tag and type URL.
 */
public final class d2b {
    public final int tag;
    public final Class keyClass;
    public final String typeUrl;

    public d2b(int tag, Class keyClass, String typeUrl) {
        this.tag = tag;
        this.keyClass = keyClass;
        this.typeUrl = typeUrl;
    }
}
