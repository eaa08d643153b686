package unnamed;

/** A modifier element with Config's defaults: it matches and folds as itself. */
public abstract class BaseModifier implements Config {
}
