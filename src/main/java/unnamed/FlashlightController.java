package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The flashlight of the home screen's tile: the camera with a flash, and whether its torch is on,
 * as the camera service reports it.
 */
public final class FlashlightController {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Lazy<Handler> mainHandler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    /** Set while an update runs. */
    public static final AtomicBoolean busy = new AtomicBoolean();
    public static volatile String cameraId;
    public static volatile boolean torchOn;
    private static boolean listening;

    private FlashlightController() {
    }

    /** Finds the first camera with a flash, once. */
    public static synchronized void init(Context context) {
        if (cameraId != null) {
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    cameraId = id;
                    return;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            // No usable camera: the torch stays unknown.
        }
    }

    /** Starts following the torch of the flash camera, so torchOn stays current. */
    public static synchronized void update(Context context) {
        init(context);
        if (listening || cameraId == null) {
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        manager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String id, boolean enabled) {
                if (id.equals(cameraId)) {
                    torchOn = enabled;
                }
            }

            @Override
            public void onTorchModeUnavailable(String id) {
                if (id.equals(cameraId)) {
                    torchOn = false;
                }
            }
        }, mainHandler.getValue());
        listening = true;
    }
}
