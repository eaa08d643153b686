/*
 * Playback-style control: start, pause, seek, stop, cancel, and scheduling after a delay with an
 * error logger.
 */
package unnamed;

public interface TimedController {
    void onCancel();
    void onStop();
    void seek(long position);
    void pause();
    void start();
    void schedule(long delayMillis, ErrorLogger mediaSessionCallback);
}
