package desktop.CustomViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.calroro.computerlauncher2.depth.DepthPreviewActivity;

/**
 * The 3D wallpaper: the scene stored by the 3D wallpaper screens, a model (imagePath, the
 * "threed_wallpaper_url" address) in front of a background picture (depthMapPath, the
 * "threed_background_url" address). The picture is fetched and cached like the other wallpaper
 * downloads (DepthPreviewActivity.loadBitmap) and drawn to fill the view, moved by the offsets.
 * Stand-in: the 3D renderer is not rebuilt, so the model is drawn as a plain disc in the middle;
 * camera distance, field of view and rotations are kept but not rendered.
 */
public class ThreeDWallpaperView extends View {
    public String imagePath;
    public String depthMapPath;
    public float cameraDistance;
    public float fieldOfView;
    public float offsetX;
    public float offsetY;
    public float rotationX;
    public float rotationY;
    private Bitmap image;
    /** The background address whose picture is loaded or being loaded. */
    private String loadedPath;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint modelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public ThreeDWallpaperView(Context context) {
        super(context);
        modelPaint.setColor(Color.LTGRAY);
    }

    public ThreeDWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        modelPaint.setColor(Color.LTGRAY);
    }

    public void loadScene(String imagePath, String depthMapPath, float cameraDistance, float fieldOfView, float offsetX, float offsetY, float rotationX, float rotationY) {
        this.imagePath = imagePath;
        this.depthMapPath = depthMapPath;
        this.cameraDistance = cameraDistance;
        this.fieldOfView = fieldOfView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        if (depthMapPath == null) {
            image = null;
            loadedPath = null;
        } else if (!depthMapPath.equals(loadedPath)) {
            loadedPath = depthMapPath;
            image = null;
            Context context = getContext().getApplicationContext();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            DepthPreviewActivity.decodeExecutor.execute(() -> {
                Bitmap loaded = DepthPreviewActivity.loadBitmap(context, depthMapPath, metrics.widthPixels, metrics.heightPixels);
                post(() -> {
                    // A scene changed meanwhile keeps its own picture; a failed load is tried
                    // again by the next loadScene.
                    if (depthMapPath.equals(loadedPath)) {
                        image = loaded;
                        loadedPath = loaded != null ? depthMapPath : null;
                        invalidate();
                    }
                });
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) {
            float scale = Math.max(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - image.getWidth() * scale) / 2.0f + offsetX, (getHeight() - image.getHeight() * scale) / 2.0f + offsetY);
            canvas.drawBitmap(image, matrix, paint);
        }
        if (imagePath != null) {
            canvas.drawCircle(getWidth() / 2.0f + offsetX, getHeight() / 2.0f + offsetY, Math.min(getWidth(), getHeight()) / 4.0f, modelPaint);
        }
    }
}
