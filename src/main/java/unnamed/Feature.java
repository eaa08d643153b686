package unnamed;

import java.util.List;

/** A feature of a rounded polygon's outline: the cubic segments ({@link Cubic}) that draw it. */
public class Feature {
    public final List a;

    public Feature(List cubics) {
        this.a = cubics;
    }
}
