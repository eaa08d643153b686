package unnamed;

/** Makes observable state cells. */
public final class StateFlows {
    private StateFlows() {
    }

    public static StateCell of(Object value) {
        return new StateCell(value);
    }
}
