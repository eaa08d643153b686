package unnamed;

import java.util.ArrayList;

/** The values that applying a change list remembered and let go of, in order. */
public class FrameStats {
    public final ArrayList<Object> remembered = new ArrayList<>();
    public final ArrayList<Object> forgotten = new ArrayList<>();
}
