package unnamed;

/** What a TouchHandler does with a touch event: invoke gives Boolean.TRUE when it took the event. */
public interface TouchEventHandler extends CollectionPredicate {
}
