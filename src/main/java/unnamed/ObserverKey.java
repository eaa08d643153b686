package unnamed;

/** An observer object as a lifecycle keeps it: the key of its ObserverWrapper. */
public interface ObserverKey {
}
