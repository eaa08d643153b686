package unnamed;

/** Compose stand-in: a text style; d merges another style over this one. */
public final class ComposeTextStyle {
    public ComposeTextStyle d(ComposeTextStyle other) {
        return other != null ? other : this;
    }
}
