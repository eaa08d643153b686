package unnamed;

/** A vertical line by c. */
public final class gu4 extends PathNode {
    public final float c;

    public gu4(float c) {
        super(false, false);
        this.c = c;
    }
}
