package unnamed;

import java.util.List;

/** A corner of a rounded polygon's outline; d tells a convex corner from a concave one. */
public final class xy1 extends Feature {
    public final boolean d;

    public xy1(List cubics, boolean convex) {
        super(cubics);
        this.d = convex;
    }
}
