package unnamed;

import android.hardware.camera2.CameraManager;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Keeps track of whether the torch is on, for the home screen's flashlight icon. */
public final class TorchStateCallback extends CameraManager.TorchCallback {

    public final MainActivity activity;
    public final byte kind;
    public volatile boolean torchOn;

    public TorchStateCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onTorchModeChanged(String cameraId, boolean enabled) {
        torchOn = enabled;
    }

    @Override
    public final void onTorchModeUnavailable(String cameraId) {
        torchOn = false;
    }
}
