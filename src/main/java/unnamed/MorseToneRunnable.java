/*
 * Applies one key state to the outputs this step was made for, keeping the tool's torchOn in step
 * with the camera so that repeated steps skip needless switches.
 */
package unnamed;

import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.view.View;

/** One step of Morse playback: switches the torch and the screen overlay on or off. */
public final class MorseToneRunnable implements Runnable {

    public final MorseTool tool;
    public final boolean on;
    public final boolean torch;
    public final boolean screen;

    public MorseToneRunnable(MorseTool tool, boolean on, boolean torch, boolean screen) {
        this.tool = tool;
        this.on = on;
        this.torch = torch;
        this.screen = screen;
    }

    @Override
    public final void run() {
        MorseTool w = tool;
        // Skipped when there is no camera manager or torch id, or when the torch already matches.
        if (torch && w.cameraManager != null && w.torchCameraId != null && w.torchOn != on) {
            try {
                w.cameraManager.setTorchMode(w.torchCameraId, on);
                // This is set only after setTorchMode returns, so a failed call keeps the old
                // state and a later step tries again.
                w.torchOn = on;
            } catch (CameraAccessException | RuntimeException ignored) {
            }
        }
        if (screen) {
            w.overlay.setVisibility(View.VISIBLE);
            w.overlay.setBackgroundColor(on ? Color.WHITE : Color.BLACK);
        }
    }
}
