package unnamed;

import androidx.core.provider.FontRequest;

/** A request to load the emoji font from a font provider. */
public final class FontLoadTask {
    public final FontRequest request;

    public FontLoadTask(FontRequest request) {
        this.request = request;
    }
}
