package unnamed;

import android.graphics.Path;

/** A path to draw or clip with; a is the platform path that the commands are written into. */
public final class Painter2 {
    public final Path a;

    public Painter2() {
        this(new Path());
    }

    public Painter2(Path path) {
        this.a = path;
    }
}
