package unnamed;

/** Something that hashes what it is given, and keeps the state of that hashing. */
public interface HashSink {
    HashState getState();
}
