package unnamed;

/** A drawer of a page indicator's dots: the paint it starts from and the indicator's state. */
public abstract class BaseShape extends Shape {
    public final Object basePaint;
    public final Object layoutState;
    public final byte kind;

    public BaseShape(Object basePaint, Object layoutState, byte kind) {
        this.basePaint = basePaint;
        this.layoutState = layoutState;
        this.kind = kind;
    }
}
