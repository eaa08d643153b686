package unnamed;

/** Compose stand-in: the registry that activity result launchers are registered with. */
public class ActivityResultRegistry {
}
