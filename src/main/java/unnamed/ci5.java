package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

/**
 * Glide's request builder under its shrunk name: u sets the placeholder, j the error image, c
 * crops to the centre, t drops the cross-fade, and R loads into a view.
 */
public class ci5 {
    public final RequestBuilder<Drawable> request;

    public ci5(RequestBuilder<Drawable> request) {
        this.request = request;
    }

    public ci5 u(Drawable placeholder) {
        return new ci5(request.placeholder(placeholder));
    }

    public ci5 j(Drawable error) {
        return new ci5(request.error(error));
    }

    public ci5 c() {
        return new ci5(request.centerCrop());
    }

    public ci5 t() {
        return new ci5(request.dontAnimate());
    }

    public void R(ImageView view) {
        request.into(view);
    }
}
