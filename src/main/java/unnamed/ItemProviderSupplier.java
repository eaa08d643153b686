package unnamed;

/** Compose stand-in: supplies the item provider of a lazy layout. */
public final class ItemProviderSupplier {
}
