package unnamed;

/** Hears a new value for one of the numbered properties (position) of the view it serves. */
public abstract class IndexedValueListener {
    public final Object owner;

    protected IndexedValueListener(Object owner) {
        this.owner = owner;
    }

    public abstract void onValueChanged(int position, float value);
}
