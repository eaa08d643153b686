package unnamed;

/**
 * Shared by one paste's recursive copy. Setting cancelled, under the object's lock, stops the copy
 * before its next file.
 */
public final class CopyState {
    public boolean cancelled;
}
