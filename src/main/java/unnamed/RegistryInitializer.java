package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.util.List;

/** Sets up Glide's registry: the one Glide made, which the app's modules may extend. */
public final class RegistryInitializer {

    private RegistryInitializer() {
    }

    public static Registry createRegistry(Glide glide, List modules, ResourceHelper helper) {
        return glide.getRegistry();
    }
}
