package desktop.CustomViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the 3D (depth-map) wallpaper renderer, which is not rebuilt: a scene is its image,
 * drawn to fill the view and moved by the offsets; the depth map, camera distance, field of view
 * and rotations are kept but not rendered.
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
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();

    public ThreeDWallpaperView(Context context) {
        super(context);
    }

    public ThreeDWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        image = imagePath != null ? BitmapFactory.decodeFile(imagePath) : null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        float scale = Math.max(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - image.getWidth() * scale) / 2.0f + offsetX, (getHeight() - image.getHeight() * scale) / 2.0f + offsetY);
        canvas.drawBitmap(image, matrix, paint);
    }
}
