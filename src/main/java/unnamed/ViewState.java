package unnamed;

/**
 * Mutable holder; fields start as null and zero.
 */
public final class ViewState {

  public BitmapCallback config;
  public BitmapCallback callback;
  /** What is picked (CameraSource or GallerySource) and how many at most. */
  public Object mediaType;
  public int maxItems;

  public int count;
}
