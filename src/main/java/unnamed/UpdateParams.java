package unnamed;

/** How a subscription change is made: whether it may be made without a previous purchase. */
public final class UpdateParams {
    public boolean allowsNoPrevious = true;
}
