package unnamed;

import android.content.res.Resources;

/** Loads a resource id by turning it into its android.resource URI and handing that on. */
public final class ResourceUriLoader implements ModelLoader {
    public final Resources resources;
    public final ModelLoader uriLoader;

    public ResourceUriLoader(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
