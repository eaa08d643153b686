package unnamed;

/** An animation spec: binds itself to a value type through that type's converter. */
public interface AnimationSpec {

    VectorizedAnimationSpec a(TwoWayConverter converter);
}
