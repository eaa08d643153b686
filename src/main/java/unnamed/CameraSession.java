package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

public final class CameraSession {

    public final HandlerThread backgroundThread;
    public final Handler backgroundHandler;
    /** The same camera-thread handler as backgroundHandler, under the name the opening code uses. */
    public final Handler handler;
    public volatile boolean busy;
    public CaptureRequest.Builder requestBuilder;
    public LayoutInfo callback;
    public boolean keepAlive;
    public CameraDevice cameraDevice;
    public ImageReader reader;
    /** The camera the session opened (a CameraChoice, set by the opening code). */
    public Object camera;
    /** Set by close(); an opening that finds it set tears the session down instead. */
    public volatile boolean closed;
    /** True while the camera is being opened on the session thread. */
    public volatile boolean opening;
    public CameraCaptureSession captureSession;
    public Surface surface;

    /**
     * The session is closed before the device, then the reader and the surface. Each field is
     * nulled, so repeated calls do nothing. The thread is quit only when keepAlive is false. After
     * that, backgroundHandler no longer runs posted work.
     */
    public final void releaseResources() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (!keepAlive) {
            backgroundThread.quitSafely();
        }
    }

    /**
     * Marks the session closed and busy, so callbacks still on their way drop their results, then
     * releases everything it holds.
     */
    public final void close() {
        closed = true;
        busy = true;
        releaseResources();
    }

    public CameraSession() {
        this.backgroundThread = new HandlerThread("tool-camera");
        // The thread must be started before getLooper, or the handler has no looper.
        backgroundThread.start();
        this.backgroundHandler = new Handler(backgroundThread.getLooper());
        this.handler = backgroundHandler;
    }
}
