/*
 * Reacts to the camera device's state, and each callback first stores the device in the shared
 * CameraSession. On open it builds a preview request, configures a capture session on the
 * session's handler and starts the repeating request. A failure along the way, and any device
 * error, goes to sensor.fail, which closes the session and posts a message.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the camera of a sensor session: once the device is open, it starts a repeating preview
 * into the session's surface (and image reader, when there is one).
 */
public final class CameraOpenCallback extends CameraDevice.StateCallback {

    public final CameraSensor sensor;
    public final CameraSession session;

    public CameraOpenCallback(CameraSensor sensor, CameraSession session) {
        this.sensor = sensor;
        this.session = session;
    }

    @Override
    public final void onOpened(CameraDevice device) {
        session.cameraDevice = device;
        session.opening = false;
        // The session may have been closed while the camera was opening; then session.close runs
        // now that it holds the device, and no preview starts.
        if (session.closed) {
            session.close();
            return;
        }
        try {
            CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            List<Surface> targets = new ArrayList<>();
            // Each surface is both a session output and a request target; camera2 rejects a
            // request whose target is not among the session's outputs.
            targets.add(session.surface);
            builder.addTarget(session.surface);
            if (session.reader != null) {
                targets.add(session.reader.getSurface());
                builder.addTarget(session.reader.getSurface());
            }
            session.requestBuilder = builder;
            device.createCaptureSession(targets, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession captureSession) {
                    session.captureSession = captureSession;
                    try {
                        // No capture callback is given, so per-frame results are not watched;
                        // frames just flow to the surfaces.
                        captureSession.setRepeatingRequest(builder.build(), null, session.handler);
                    } catch (Exception e) {
                        sensor.fail(session, R.string.tl_sensors_cam_failed);
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession captureSession) {
                    sensor.fail(session, R.string.tl_sensors_cam_failed);
                }
            }, session.handler);
        } catch (Exception e) {
            sensor.fail(session, R.string.tl_sensors_cam_failed);
        }
    }

    @Override
    public final void onDisconnected(CameraDevice device) {
        session.cameraDevice = device;
        session.close();
    }

    @Override
    public final void onError(CameraDevice device, int error) {
        session.cameraDevice = device;
        session.opening = false;
        // ERROR_CAMERA_IN_USE gets the busy message; every other code gets the general failure
        // one.
        sensor.fail(session, error == ERROR_CAMERA_IN_USE ? R.string.tl_sensors_cam_busy : R.string.tl_sensors_cam_failed);
    }
}
