package unnamed;

import android.graphics.Path;

/** Content of an animation that gives a path for the fills and strokes beside it. */
public interface PathContent extends NamedUpdatable {
    Path getPath();
}
