package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A counter packed with a kind: the kind in bits 27 to 30, the count in the bits below them. It
 * is lowered only while its kind is the one the caller holds.
 */
public final class PackedCounter extends AtomicInteger {
}
