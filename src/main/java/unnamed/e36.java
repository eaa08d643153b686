package unnamed;

/** A part of a decompiled library's object graph, passed on as it is. */
public interface e36 {
}
