/*
 * Contract for loading a Typeface2 from an asset path through an AssetManager.
 */
package unnamed;

import android.content.res.AssetManager;

public interface FontLoader {
    Typeface2 loadFont(AssetManager assetManager, String path);
}
