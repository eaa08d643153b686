package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;

/** A map that can't be changed; it is written to a stream as its SerializedMapForm. */
public abstract class SourceMap extends AbstractMap implements Serializable {
    public final Object writeReplace() {
        return new SerializedMapForm(this);
    }
}
