package unnamed;

/** Gives a control's packed colour (a ColorLong value) for whether it is enabled and whether it changed. */
public interface ColorResolver {
    long resolve(boolean enabled, boolean changed);
}
