package unnamed;

/**
 * Adds nothing to BaseTaskSubclass.
 */
public final class PlaceholderSubclass2 extends BaseTaskSubclass {}
