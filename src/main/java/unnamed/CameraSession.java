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
    public volatile boolean busy;
    public CaptureRequest.Builder requestBuilder;
    public LayoutInfo callback;
    public boolean keepAlive;
    public CameraDevice cameraDevice;
    public ImageReader imageReader;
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
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (!keepAlive) {
            backgroundThread.quitSafely();
        }
    }

    public CameraSession() {
        this.backgroundThread = new HandlerThread("tool-camera");
        // The thread must be started before getLooper, or the handler has no looper.
        backgroundThread.start();
        this.backgroundHandler = new Handler(backgroundThread.getLooper());
    }
}
