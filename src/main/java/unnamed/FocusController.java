/*
 * Steers a camera through a chain of steps. start makes a CameraSession, and open posts openCamera
 * to that session's thread once the TextureView has a surface. openCamera picks the first camera
 * with the wanted facing and sizes it through describe; the device callback then calls
 * createSession, and onSessionConfigured starts the repeating preview whose results feed
 * onFrameResult. Main-thread posts here compare activeSession by identity, so work of a session
 * that stop or a failure has replaced is dropped. The session's busy and closed flags stop its own
 * thread from carrying on.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Camera2 preview for the camera tools. Each start() opens a fresh CameraSession on its own thread,
 * shows the preview on a TextureView and, when a frame listener is given, feeds YUV frames to it.
 * Request changes (torch, freeze, focus) are submitted as CameraSessionTasks and run on the session
 * thread; results come back to the main thread through handler.
 */
public class FocusController implements TextureView.SurfaceTextureListener {

    /** Gets the autofocus state (CONTROL_AF_STATE) a tap-to-focus ended in. */
    public interface Listener {
        /**
         * onFrameResult only posts the two locked states, FOCUSED_LOCKED and NOT_FOCUSED_LOCKED.
         */
        void onFocusResult(int afState);
    }

    public final Context context;
    public final TextureView textureView;
    public final boolean frontFacing;
    /**
     * The upper bound for setZoom; applyZoom further caps it by the sensor's maximum digital zoom.
     */
    public final float maxZoom;
    public final ImageReader.OnImageAvailableListener frameListener;
    /**
     * The wanted width of the YUV frames; describe picks the output size whose width is nearest to
     * it.
     */
    public final int frameWidth;
    /** Told once a session is configured (release() is onReset()). */
    public final ResetCallback controller;
    public final MessageCallback messageCallback;
    /**
     * A main-looper handler that session-thread code posts to for flashConfig, update and failure
     * messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The session opened by start and not yet ended; null means none. Posts compare against it to
     * drop stale work.
     */
    public volatile CameraSession activeSession;
    /** The session whose focus trigger still waits for a locked autofocus state. */
    public volatile CameraSession pendingSession;
    public Listener listener;
    /**
     * Read here only by onSessionConfigured, so it takes effect when a session is configured.
     */
    public volatile boolean torchEnabled;
    /**
     * Set by onFrameResult to whether autofocus locked sharply; start and onFocusTriggered clear
     * it.
     */
    public volatile boolean focused;
    /**
     * The requested zoom, which setZoom keeps within 1..maxZoom.
     */
    public volatile float zoom = 1f;
    /** What the opened camera offers: flash (visible), AE regions, preview and frame sizes. */
    public volatile LayoutInfo flashConfig;

    /**
     * One callback object serves as both ResetCallback and MessageCallback, as the intersection
     * bound requires.
     */
    public <T extends ResetCallback & MessageCallback> FocusController(Context context,
            TextureView textureView, boolean frontFacing, float maxZoom,
            ImageReader.OnImageAvailableListener frameListener, int frameWidth, T callback) {
        this.context = context;
        this.textureView = textureView;
        this.frontFacing = frontFacing;
        this.maxZoom = maxZoom;
        this.frameListener = frameListener;
        this.frameWidth = frameWidth;
        this.controller = callback;
        this.messageCallback = callback;
    }

    /** Opens a new session once the preview surface exists; does nothing while one is active. */
    public void start() {
        // A second start while a session exists, even one still opening, is ignored.
        if (activeSession != null) {
            return;
        }
        final CameraSession session = new CameraSession();
        activeSession = session;
        focused = false;
        // Registering makes a surface created later call onSurfaceTextureAvailable, which opens
        // the session.
        textureView.setSurfaceTextureListener(this);
        // When the surface already exists, no available event will come, so the session opens now.
        if (textureView.isAvailable()) {
            open(session);
        }
    }

    /** Closes the active session on its own thread; callbacks still under way are dropped. */
    public void stop() {
        final CameraSession session = activeSession;
        // Cleared first, so main-thread posts from the old session see a mismatch and do nothing.
        activeSession = null;
        pendingSession = null;
        if (session != null) {
            // busy keeps onOpened and submitted tasks away from the session, and closed stops a
            // pending openCamera. Release is queued on the session thread after any work already
            // queued there.
            session.busy = true;
            session.closed = true;
            session.backgroundHandler.post(session::releaseResources);
        }
    }

    /** Runs the task on the session thread, if the session is still up by then. */
    public void submit(final CameraSessionTask task) {
        // The session is captured now, so the task runs against it even if start replaces it
        // before the post runs; the check inside then skips a stopped or failed session.
        final CameraSession session = activeSession;
        if (session == null) {
            return;
        }
        session.backgroundHandler.post(() -> {
            // The builder and capture session exist only after createSession and configuration, so
            // tasks posted earlier are dropped, not deferred.
            if (!session.busy && session.captureSession != null && session.requestBuilder != null) {
                task.configure(session);
            }
        });
    }

    public boolean hasFocus() {
        return focused;
    }

    public boolean isAttached() {
        final CameraSession session = activeSession;
        return session != null && session.captureSession != null;
    }

    /** Sets the zoom (1 to maxZoom) and applies it to the running preview. */
    public void setZoom(float value) {
        // Stored before posting, so a session configured later also picks it up through applyZoom:
        // setZoom(0.5) gives 1, and setZoom(10) with maxZoom 4 gives 4.
        zoom = Math.max(1f, Math.min(maxZoom, value));
        submit(session -> {
            applyZoom(session);
            updateRepeatingRequest(session);
        });
    }

    private void open(final CameraSession session) {
        // Keeps start and onSurfaceTextureAvailable from opening the same session twice.
        if (session.opening || session.cameraDevice != null) {
            return;
        }
        session.opening = true;
        // The texture is taken here, before the hop to the session thread.
        final SurfaceTexture texture = textureView.getSurfaceTexture();
        session.backgroundHandler.post(() -> openCamera(session, texture));
    }

    /** Runs on the session thread: picks the camera and sizes, then opens the device. */
    private void openCamera(final CameraSession session, SurfaceTexture texture) {
        // A stop between open and this post, or a missing surface, ends the attempt without a
        // message.
        if (session.closed || texture == null) {
            session.opening = false;
            return;
        }
        final CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        String cameraId = null;
        LayoutInfo info = null;
        try {
            if (manager != null) {
                // The first camera with the wanted facing ends the search even when describe
                // returns null for it, and the session then fails with tl_sensors_cam_none.
                for (String id : manager.getCameraIdList()) {
                    final CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                    final Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    final int wanted = frontFacing ? CameraCharacteristics.LENS_FACING_FRONT
                            : CameraCharacteristics.LENS_FACING_BACK;
                    if (facing != null && facing == wanted) {
                        cameraId = id;
                        info = describe(characteristics);
                        break;
                    }
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            // An access error while listing counts as no camera at all.
            cameraId = null;
        }
        if (cameraId == null || info == null) {
            session.opening = false;
            failSession(session, R.string.tl_sensors_cam_none);
            return;
        }
        session.callback = info;
        // The buffer takes the chosen preview size so it matches the stream; update later fits it
        // to the view.
        texture.setDefaultBufferSize(info.size.getWidth(), info.size.getHeight());
        session.surface = new Surface(texture);
        // Frames are produced only when a listener was given and a YUV size exists, with at most
        // two images held at once.
        if (frameListener != null && info.maxSize != null) {
            session.reader = ImageReader.newInstance(info.maxSize.getWidth(),
                    info.maxSize.getHeight(), ImageFormat.YUV_420_888, 2);
            session.reader.setOnImageAvailableListener(frameListener, session.backgroundHandler);
        }
        final LayoutInfo opened = info;
        // flashConfig is published on the main thread only while this session is still active, and
        // the transform is then fitted to the new size.
        handler.post(() -> {
            if (activeSession == session) {
                flashConfig = opened;
                update();
            }
        });
        // Without the camera permission the session fails with tl_sensors_cam_failed after the
        // sizes have already been published.
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            session.opening = false;
            failSession(session, R.string.tl_sensors_cam_failed);
            return;
        }
        try {
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice device) {
                    session.opening = false;
                    // A stop or failure came while the device was opening, so the new device is
                    // closed at once instead of kept.
                    if (session.busy) {
                        device.close();
                        return;
                    }
                    session.cameraDevice = device;
                    createSession(session);
                }

                @Override
                public void onDisconnected(CameraDevice device) {
                    session.opening = false;
                    session.cameraDevice = device;
                    failSession(session, R.string.tl_sensors_cam_busy);
                }

                @Override
                public void onError(CameraDevice device, int error) {
                    session.opening = false;
                    session.cameraDevice = device;
                    // Errors saying the camera is held elsewhere show tl_sensors_cam_busy; any
                    // other device error shows tl_sensors_cam_failed.
                    failSession(session, error == ERROR_CAMERA_IN_USE
                            || error == ERROR_MAX_CAMERAS_IN_USE
                            ? R.string.tl_sensors_cam_busy : R.string.tl_sensors_cam_failed);
                }
            }, session.backgroundHandler);
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            // An open that throws, a SecurityException included, reports tl_sensors_cam_busy.
            session.opening = false;
            failSession(session, R.string.tl_sensors_cam_busy);
        }
    }

    private LayoutInfo describe(CameraCharacteristics characteristics) {
        final StreamConfigurationMap map =
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            return null;
        }
        final LayoutInfo info = new LayoutInfo();
        final Boolean flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        info.flashSupported = flash != null && flash;
        info.visible = info.flashSupported;
        final Integer regions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        info.regionCount = regions == null ? 0 : regions;
        final Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        // A missing sensor orientation is taken as 90 degrees.
        info.position = orientation == null ? 90 : orientation;
        info.bounds = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        final Float digitalZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // Without a reported maximum digital zoom, ratio is 1 and applyZoom never crops.
        info.ratio = digitalZoom == null ? 1f : digitalZoom;
        // The preview is the largest size up to 1920 wide; frames the size nearest frameWidth.
        info.size = closest(map.getOutputSizes(SurfaceTexture.class), 1920, true);
        info.maxSize = closest(map.getOutputSizes(ImageFormat.YUV_420_888), frameWidth, false);
        info.width = info.size == null ? 0 : info.size.getWidth();
        info.height = info.size == null ? 0 : info.size.getHeight();
        // Without a preview size the camera counts as unusable, and the null makes openCamera
        // fail; a missing YUV size only turns frames off.
        return info.size == null ? null : info;
    }

    /**
     * In largestBelow mode the result is the largest area with width ≤ width; otherwise it is the
     * nearest width, with the first size winning ties. Only when no width fits the limit is the
     * last listed size used. For widths 640, 1280 and 2560, a limit of 1920 picks 1280, and
     * nearest to 1000 also picks 1280 (280 off against 360).
     */
    private static Size closest(Size[] sizes, int width, boolean largestBelow) {
        if (sizes == null || sizes.length == 0) {
            return null;
        }
        final List<Size> list = new ArrayList<>(Arrays.asList(sizes));
        Size best = null;
        for (Size size : list) {
            if (largestBelow) {
                if (size.getWidth() <= width && (best == null || size.getWidth() * size.getHeight()
                        > best.getWidth() * best.getHeight())) {
                    best = size;
                }
            } else if (best == null || Math.abs(size.getWidth() - width) < Math.abs(best.getWidth() - width)) {
                best = size;
            }
        }
        return best != null ? best : list.get(list.size() - 1);
    }

    private void createSession(CameraSession session) {
        try {
            // The preview template builder targets the screen surface and, when present, the
            // reader surface, and both are outputs of the capture session.
            session.requestBuilder = session.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            final List<Surface> targets = new ArrayList<>();
            targets.add(session.surface);
            session.requestBuilder.addTarget(session.surface);
            if (session.reader != null) {
                targets.add(session.reader.getSurface());
                session.requestBuilder.addTarget(session.reader.getSurface());
            }
            // The configuration outcome arrives in CameraSessionCallback on the session thread.
            session.cameraDevice.createCaptureSession(targets,
                    new CameraSessionCallback(this, session), session.backgroundHandler);
        } catch (CameraAccessException | IllegalStateException | IllegalArgumentException e) {
            failSession(session, R.string.tl_sensors_cam_failed);
        }
    }

    /** Called on the session thread once the capture session exists: starts the preview. */
    public void onSessionConfigured(CameraSession session) {
        final CaptureRequest.Builder builder = session.requestBuilder;
        // Auto control with continuous-picture autofocus; the flash mode follows torchEnabled only
        // on cameras with a flash.
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        if (session.callback != null && session.callback.flashSupported) {
            builder.set(CaptureRequest.FLASH_MODE, torchEnabled
                    ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        }
        applyZoom(session);
        updateRepeatingRequest(session);
    }

    private void applyZoom(CameraSession session) {
        final LayoutInfo info = session.callback;
        if (info == null || info.bounds == null) {
            return;
        }
        // The sensor limit wins over the request: zoom 4 on a camera with ratio 2 crops at 2.
        final float level = Math.max(1f, Math.min(zoom, info.ratio));
        final Rect array = info.bounds;
        // The crop is centred in the active array: a 4000×3000 array at zoom 2 gives a 2000×1500
        // region starting 1000 and 750 in from the array's left and top.
        final int cropWidth = Math.round(array.width() / level);
        final int cropHeight = Math.round(array.height() / level);
        final int left = array.left + (array.width() - cropWidth) / 2;
        final int top = array.top + (array.height() - cropHeight) / 2;
        session.requestBuilder.set(CaptureRequest.SCALER_CROP_REGION,
                new Rect(left, top, left + cropWidth, top + cropHeight));
    }

    /** Restarts the repeating preview request from the session's current builder. */
    public void updateRepeatingRequest(final CameraSession session) {
        try {
            // Replaces the running request, so a builder change shows only after this call; each
            // completed frame goes to onFrameResult.
            session.captureSession.setRepeatingRequest(session.requestBuilder.build(),
                    new CameraCaptureSession.CaptureCallback() {
                        @Override
                        public void onCaptureCompleted(CameraCaptureSession captureSession,
                                CaptureRequest request, TotalCaptureResult result) {
                            onFrameResult(session, result);
                        }
                    }, session.backgroundHandler);
        } catch (CameraAccessException | IllegalStateException | IllegalArgumentException ignored) {
        }
    }

    private void onFrameResult(CameraSession session, TotalCaptureResult result) {
        // Results are looked at only while a focus trigger of this same session waits; other
        // frames are ignored.
        if (pendingSession != session) {
            return;
        }
        final Integer state = result.get(CaptureResult.CONTROL_AF_STATE);
        // A locked state, sharp or not, sets focused and posts a DispatchRunnable to the main
        // thread; searching and passive states are skipped.
        if (state != null && (state == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                || state == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED)) {
            focused = state == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED;
            handler.post(new DispatchRunnable(this, session, state, (byte) 4));
        }
    }

    /** A focus trigger was sent; the next locked autofocus state is reported to listener. */
    public void onFocusTriggered(CameraSession session) {
        // Cleared so hasFocus stays false until the trigger's result arrives.
        focused = false;
        pendingSession = session;
    }

    /**
     * Ends a session that failed. The message reaches messageCallback on the main thread, unless
     * a newer session has been started meanwhile.
     */
    public void failSession(final CameraSession session, final int message) {
        // Marked busy before release so onOpened and submitted tasks leave the session alone;
        // release runs at once on the calling thread.
        session.busy = true;
        session.releaseResources();
        handler.post(() -> {
            // Clearing activeSession lets a later start open a fresh session.
            if (activeSession == session) {
                activeSession = null;
                messageCallback.onMessage(message);
            }
        });
    }

    /** Fits the preview to the view (centre crop) for the display's rotation. */
    public void update() {
        final LayoutInfo info = flashConfig;
        final int viewWidth = textureView.getWidth();
        final int viewHeight = textureView.getHeight();
        if (info == null || info.size == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager the natural rotation is assumed.
        final int rotation = windowManager == null ? Surface.ROTATION_0
                : windowManager.getDefaultDisplay().getRotation();
        final Matrix matrix = new Matrix();
        final RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        final float centerX = viewRect.centerX();
        final float centerY = viewRect.centerY();
        final float previewWidth = info.size.getWidth();
        final float previewHeight = info.size.getHeight();
        // In landscape the buffer rect is centred on the view, mapped onto it, scaled to cover the
        // view, then turned: ROTATION_90 (1) gives 90 × (1 − 2) = −90 degrees and ROTATION_270 (3)
        // gives +90.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            final RectF bufferRect = new RectF(0, 0, previewHeight, previewWidth);
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // The larger of the two ratios makes the preview cover the whole view, cropping
            // whatever overflows.
            final float scale = Math.max(viewHeight / previewHeight, viewWidth / previewWidth);
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else {
            // Portrait: the buffer arrives rotated, so its width is the preview height.
            final float scale = Math.max(viewWidth / previewHeight, viewHeight / previewWidth);
            // A 1920×1080 preview on a 1080×2160 view gives scale max(1, 1.125) = 1.125, so x
            // stretches by 1.125 and y by 1.0, cropping the sides.
            matrix.setScale(previewHeight * scale / viewWidth, previewWidth * scale / viewHeight,
                    centerX, centerY);
            if (rotation == Surface.ROTATION_180) {
                matrix.postRotate(180, centerX, centerY);
            }
        }
        textureView.setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A session waiting for a surface is opened here; open skips it if it is already opening.
        final CameraSession session = activeSession;
        if (session != null) {
            open(session);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Refits the transform to the new view size.
        update();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Losing the surface ends the session; returning true lets the TextureView release the
        // SurfaceTexture itself.
        stop();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
