package unnamed;

public final class KeyHolder {

    /** The shared instance, used as the key of a task's handle in its context. */
    public static final KeyHolder INSTANCE = new KeyHolder();

    /**
     * The field is null until assigned. The holder does no checking.
     */
    public KeyProto key;

    /** The key material, once set. */
    public Object value;
}
