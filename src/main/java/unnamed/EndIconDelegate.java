package unnamed;

/** Undoes what was set up on a text field's end icon (b) when the icon mode changes. */
public abstract class EndIconDelegate {
    public final EndCompoundLayout b;

    public EndIconDelegate(EndCompoundLayout b) {
        this.b = b;
    }

    public abstract void unbind();
}
