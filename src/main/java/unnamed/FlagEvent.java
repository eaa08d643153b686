package unnamed;

/** What changed, as told to TypedFlagSource.onUpdate with its two values. */
public interface FlagEvent {
}
