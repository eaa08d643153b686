/*
 * Names each billing response code and, when the class loads, fills G with a lookup from numeric
 * code to constant.
 */
package unnamed;

/**
 * The billing service's response codes, by name.
 */
public enum rj8 {
    RESPONSE_CODE_UNSPECIFIED(-999),
    SERVICE_TIMEOUT(-3),
    FEATURE_NOT_SUPPORTED(-2),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8),
    NETWORK_ERROR(12);

    /** Each code's constant. */
    public static final ml8 G = new ml8();

    static {
        // Keyed by the code, so G.get(6) gives ERROR, while a code with no constant, such as 9,
        // gives null.
        for (rj8 value : values()) {
            G.put(value.code, value);
        }
    }

    public final int code;

    rj8(int code) {
        this.code = code;
    }
}
