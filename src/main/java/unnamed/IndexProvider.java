package unnamed;

/**
 * Gives the position of the item it stands for.
 */
public interface IndexProvider {
    int index();
}
