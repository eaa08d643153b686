package unnamed;

/** Compose stand-in: owns an activity result registry (k). */
public interface ActivityResultRegistryOwner {
    ActivityResultRegistry k();
}
