package unnamed;

/** A message type that can carry extensions: the default instance a builder starts from. */
public interface ExtensionSource {
}
