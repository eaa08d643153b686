package unnamed;

/** The serializers module with no entries, used when no other is given. */
public final class SerializersHolder {
    public static final SerializersHolder DEFAULT = new SerializersHolder();

    private SerializersHolder() {
    }
}
