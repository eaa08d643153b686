package unnamed;

import java.util.List;

/** A corner of a rounded polygon's outline; d tells a convex corner from a concave one. */
public final class Corner extends Feature {
    public final boolean d;

    public Corner(List cubics, boolean convex) {
        super(cubics);
        this.d = convex;
    }
}
