package unnamed;

/** Helpers of the stacks that node walks keep. */
public final class NodeVectors {
    private NodeVectors() {
    }

    /** Takes the last node off the stack; null when there is no stack or it is empty. */
    public static ChainNode popLast(NodeVector stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        return (ChainNode) stack.removeAt(stack.size - 1);
    }
}
