package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/** A Glide bitmap request; each option returns this request, so calls chain. */
public class AvatarRequest {
    public final Context context;
    public RequestBuilder<Bitmap> builder;

    public AvatarRequest(Context context) {
        this.context = context;
        this.builder = Glide.with(context).asBitmap();
    }

    public AvatarRequest load(String url) {
        builder = builder.load(url);
        return this;
    }

    public AvatarRequest override(int width, int height) {
        builder = builder.override(width, height);
        return this;
    }

    public AvatarRequest fitCenter() {
        builder = builder.fitCenter();
        return this;
    }

    /** Crops to fill the target. */
    public AvatarRequest c() {
        builder = builder.centerCrop();
        return this;
    }

    /** Shows the drawable while the image loads. */
    public AvatarRequest u(Drawable placeholder) {
        builder = builder.placeholder(placeholder);
        return this;
    }

    /** Shows the drawable when the image can't be loaded. */
    public AvatarRequest j(Drawable error) {
        builder = builder.error(error);
        return this;
    }

    public void into(ImageView view) {
        builder.into(view);
    }

    public void R(ImageView view) {
        into(view);
    }

    public BitmapFuture submit(int width, int height) {
        return new BitmapFuture(builder.submit(width, height));
    }
}
