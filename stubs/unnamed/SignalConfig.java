package unnamed;

/** Stand-in: the ads SDK's settings of a signal; the signal only keeps them. */
public final class SignalConfig {
}
