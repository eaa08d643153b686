package unnamed;

/** The content a strategy shows when nothing else is picked. */
public final class DefaultContent {
}
