package unnamed;

/** A span anchored at a slot position; the position moves when slots are inserted or removed before it. */
public final class SpanItem {

    public int position;

    public SpanItem(int position) {
        this.position = position;
    }
}
