package unnamed;

public final class KeyHolder {

    /**
     * The field is null until assigned. The holder does no checking.
     */
    public KeyProto key;
}
