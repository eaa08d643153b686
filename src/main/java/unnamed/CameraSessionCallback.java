/*
 * Bridges camera capture session setup to a FocusController for one CameraSession. A failed setup
 * reports a string resource through failSession.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;

import com.al.mansi.studio.winx2.launcher.two.R;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final FocusController camera;
    public final CameraSession session;

    public CameraSessionCallback(FocusController focusController, CameraSession cameraSession) {
        this.camera = focusController;
        this.session = cameraSession;
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        this.camera.failSession(this.session, R.string.tl_sensors_cam_failed);
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        // A busy session rejects the new capture session and closes it, so it is neither stored
        // nor leaked.
        if (this.session.busy) {
            cameraCaptureSession.close();
            return;
        }
        this.session.captureSession = cameraCaptureSession;
        // The session is stored before the controller is told, so onSessionConfigured and the
        // posted task both see it.
        this.camera.onSessionConfigured(this.session);
        Handler handler = this.camera.handler;
        handler.post(new TaskRunnable4(this, this.session, (byte) 20));
    }
}
