package unnamed;

/** Undoes what was set up on a text field's end icon (b) when the icon mode changes. */
public abstract class es1 {
    public final EndCompoundLayout b;

    public es1(EndCompoundLayout b) {
        this.b = b;
    }

    public abstract void unbind();
}
