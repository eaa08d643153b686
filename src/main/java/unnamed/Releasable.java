package unnamed;

import java.io.IOException;

/**
 * Only onCompleted, onUpdate and onError must be implemented. Every other callback, release and
 * attach included, defaults to doing nothing.
 */
public interface Releasable {
    default void onRelease() {
    }

    /** Frees what the object holds; by default there is nothing to free. */
    default void release() {
    }

    default void attach(Tag tag, Options options) {
    }

    void onCompleted(ExoPlaybackException result);

    void onUpdate(VideoSize update);

    void onError(IOException iOException);

    default void onFormatChanged(MediaFormat format) {
    }

    default void onSourceEvent(MediaSource source, ConstructorConstructor event) {
    }

    default void onTrackEvent(MediaStreamTrack track, TrackEvent event) {
    }

    default void onMetadata(TimedMetadata metadata) {
    }

    default void onTrackPosition(MediaStreamTrack track, int index, long position) {
    }

    default void onFormatSelected(MediaFormat format) {
    }

    default void onBufferChanged(int i) {
    }

    default void onProgress(int i) {
    }

    default void onSeek(int i) {
    }
}
