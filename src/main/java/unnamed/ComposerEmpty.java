package unnamed;

/**
 * Compose stand-in: the composer's "nothing remembered yet" marker. Compose cannot run in this
 * build, so a remembered slot always reads as this marker.
 */
public final class ComposerEmpty {
}
