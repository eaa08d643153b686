package unnamed;

/** Compose stand-in: a text style; d merges another style over this one. */
public final class wo6 {
    public wo6 d(wo6 other) {
        return other != null ? other : this;
    }
}
