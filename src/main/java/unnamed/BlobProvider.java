package unnamed;

/**
 * Stand-in: the ads SDK's provider of the engine's stored script blobs. Ads are not rebuilt; this
 * is only the type the engine's initializer holds.
 */
public interface BlobProvider {
}
