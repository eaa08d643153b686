package unnamed;

/**
 * A chain node that takes pointer input: it is told when a walk visits it, and says whether it
 * takes hits meant for the nodes below it.
 */
public interface PointerNode {
    void notifyVisited();

    boolean interceptsHit();
}
