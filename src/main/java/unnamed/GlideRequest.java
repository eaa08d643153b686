package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

/**
 * A Glide request builder: u sets the placeholder, j the error image, c
 * crops to the centre, t drops the cross-fade, and R loads into a view.
 */
public class GlideRequest {
    public final RequestBuilder<Drawable> request;

    public GlideRequest(RequestBuilder<Drawable> request) {
        this.request = request;
    }

    public GlideRequest u(Drawable placeholder) {
        return new GlideRequest(request.placeholder(placeholder));
    }

    public GlideRequest j(Drawable error) {
        return new GlideRequest(request.error(error));
    }

    public GlideRequest c() {
        return new GlideRequest(request.centerCrop());
    }

    public GlideRequest t() {
        return new GlideRequest(request.dontAnimate());
    }

    public void R(ImageView view) {
        request.into(view);
    }
}
