package unnamed;

/** A step run against an open database; returns its result, or null. */
public interface DatabaseFunction {
    Object applySchema(Object db);
}
