package unnamed;

/** What the composition knows of the platform it draws on; provided under PlatformSpecLocals.CURRENT. */
public final class PlatformSpec {
}
