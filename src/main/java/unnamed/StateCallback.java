package unnamed;

/** What a media pick request reports back to (BitmapCallback is one). */
public interface StateCallback {
}
