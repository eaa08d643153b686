package unnamed;

/** Hears the estimated frame rate of a video when it changes (-1 when it is unknown). */
public interface FrameRateListener {
    void onFrameRateChanged(float framesPerSecond);
}
