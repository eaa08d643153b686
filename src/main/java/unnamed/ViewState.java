package unnamed;

/**
 * Mutable holder; fields start as null and zero.
 */
public final class ViewState {

  public BitmapCallback config;
  public StateCallback callback;

  public int count;
}
