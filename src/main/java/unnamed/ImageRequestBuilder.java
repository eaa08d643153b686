package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Executor;

/** A Glide request for a bitmap: Y picks the url, intoTarget starts the load into a target. */
public final class ImageRequestBuilder {

    public final RequestBuilder<Bitmap> builder;

    public ImageRequestBuilder(RequestBuilder<Bitmap> builder) {
        this.builder = builder;
    }

    public ImageRequestBuilder Y(String url) {
        return new ImageRequestBuilder(this.builder.load(url));
    }

    /** Loads into the target; the listener and options slots of the full call are not used here. */
    public void intoTarget(Target<Bitmap> target, Object listener, ImageRequestBuilder options, Executor executor) {
        this.builder.into(target);
    }
}
