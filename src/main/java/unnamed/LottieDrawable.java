package unnamed;

/**
 * The drawable that plays an animation's composition; the served Lottie drawable does the work,
 * and the animation's contents redraw it (invalidateSelf) when a value changes.
 */
public class LottieDrawable extends com.airbnb.lottie.LottieDrawable {
}
