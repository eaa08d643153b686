/*
 * Builds one shared SettingsConfig during static initialization, filled with zero numbers, false
 * flags, an empty list and a scope over the empty coroutine context.
 */
package unnamed;

public abstract class DefaultSettings {
  public static final SettingsConfig DEFAULT_CONFIG;

  static {
    // The same empty array instance is passed for both array arguments here and to MapHolder.
    int[] emptyArray = new int[0];
    ConfigCallback configCallback = new ConfigCallback((byte) 2);
    MapHolder transforms = new MapHolder(emptyArray, emptyArray, (byte) 6);
    ContentInfoWrapper contentInfoWrapper = new ContentInfoWrapper(new DateFormatter((byte) 10), (byte) 12);
    PixelMap pixelMap = PixelMaps.create();
    EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.E;
    DEFAULT_CONFIG = new SettingsConfig(emptyArray, emptyArray, 0.0f, configCallback, 0.0f, false, false, false, transforms, contentInfoWrapper, pixelMap, 0, EmptyList.E, 0L, 0, 0, 0, 0, 0, ScopeFactory.createScope(emptyCoroutineContext));
  }
}
