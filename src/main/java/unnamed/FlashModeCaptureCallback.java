/*
 * Runs one camera-session step chosen by the mode byte. Mode 0 turns the flash torch on or off and
 * reissues the repeating request. Any other mode either stops the repeating request or restarts it
 * through the FocusController, depending on the boolean.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;

public final class FlashModeCaptureCallback implements CameraSessionTask {
    public final byte mode;
    public final FocusController callback;
    public final boolean flashOn;

    public FlashModeCaptureCallback(FocusController focusController, boolean z, byte b) {
        this.mode = b;
        this.callback = focusController;
        this.flashOn = z;
    }

    @Override
    public final void configure(CameraSession cameraSession) {
        byte b = this.mode;
        boolean z = this.flashOn;
        FocusController focusController = this.callback;
        switch (b) {
            case 0:
                if (cameraSession.callback.flashSupported) {
                    // FLASH_MODE 2 is CaptureRequest's torch mode and 0 is flash off. The new
                    // value only takes effect once the repeating request is rebuilt on the next
                    // line.
                    cameraSession.requestBuilder.set(CaptureRequest.FLASH_MODE, z ? 2 : 0);
                    focusController.updateRepeatingRequest(cameraSession);
                    return;
                }
                return;
            default:
                // Stopping the repeating request can fail if the session is closed or the camera
                // is disconnected. Those exceptions are ignored so the step finishes quietly.
                if (z) {
                    try {
                        cameraSession.captureSession.stopRepeating();
                    } catch (CameraAccessException | IllegalStateException unused) {
                    }
                } else {
                    focusController.updateRepeatingRequest(cameraSession);
                }
                return;
        }
    }
}
