package unnamed;

/** Something that happened on a screen, as its lifecycle observers and event flows hand it on. */
public interface UiEvent {
}
