package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The frames decoded from an ID3 tag. */
public final class TagMetadata {
    public final List frames;

    public TagMetadata(ArrayList frames) {
        this.frames = frames;
    }
}
