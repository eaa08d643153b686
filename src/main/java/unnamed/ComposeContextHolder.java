package unnamed;

/** Compose stand-in: the composition context a compose view shares with views below it. */
public final class ComposeContextHolder {
}
