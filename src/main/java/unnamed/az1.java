package unnamed;

import java.util.List;

/** A feature of a rounded polygon's outline: the cubic segments ({@link u01}) that draw it. */
public class az1 {
    public final List a;

    public az1(List cubics) {
        this.a = cubics;
    }
}
