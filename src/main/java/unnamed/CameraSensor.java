package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.widget.Toast;

/**
 * The sensors tool's camera: picks the back camera, opens it in a session and, when an image
 * listener is set, hands it small frames to measure. A failure is shown as a short message.
 */
public class CameraSensor {

    /** Preview frames at most this big; measured frames at most the small size. */
    public static final int MAX_PREVIEW = 1920 * 1080;
    public static final int MAX_CAPTURE = 640 * 480;

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ImageReader.OnImageAvailableListener imageListener;
    public CameraSession activeSession;
    public CameraChoice activeCamera;

    public CameraSensor(Context context, ImageReader.OnImageAvailableListener imageListener) {
        this.context = context;
        this.imageListener = imageListener;
    }

    /** The first back-facing camera, else the first one; null when there is none. */
    public final CameraChoice findCamera(CameraManager manager) throws CameraAccessException {
        String chosen = null;
        for (String id : manager.getCameraIdList()) {
            Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (chosen == null || (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK)) {
                chosen = id;
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    break;
                }
            }
        }
        if (chosen == null) {
            return null;
        }
        StreamConfigurationMap map = manager.getCameraCharacteristics(chosen)
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            return null;
        }
        Size preview = largestUpTo(map.getOutputSizes(SurfaceTexture.class), MAX_PREVIEW);
        Size capture = largestUpTo(map.getOutputSizes(ImageFormat.YUV_420_888), MAX_CAPTURE);
        return preview == null ? null : new CameraChoice(chosen, preview, capture);
    }

    public static Size largestUpTo(Size[] sizes, int maxPixels) {
        Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Size size : sizes) {
            int pixels = size.getWidth() * size.getHeight();
            if (pixels <= maxPixels && (best == null || pixels > best.getWidth() * best.getHeight())) {
                best = size;
            }
        }
        return best;
    }

    /** Closes the session and shows why the camera could not be used. */
    public final void fail(CameraSession session, int messageRes) {
        session.close();
        mainHandler.post(() -> Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show());
    }

    /** Called on the main thread once activeCamera is open; a tool showing the camera redraws here. */
    public void onCameraReady() {
    }
}
