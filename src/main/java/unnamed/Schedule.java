package unnamed;

/** The size of a widget kind in grid units, under its id. */
public final class Schedule {

    public final String id;
    public final int widthUnits;
    public final int heightUnits;

    public Schedule(String id, int widthUnits, int heightUnits) {
        this.id = id;
        this.widthUnits = widthUnits;
        this.heightUnits = heightUnits;
    }
}
