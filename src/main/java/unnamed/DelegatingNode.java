package unnamed;

import java.util.ArrayList;

/**
 * A modifier node that does part of its work through other nodes: those it delegates to (the
 * first also as delegate) join its lifecycle, and attach and detach attach and detach a held node
 * with it. Its coroutines run in a scope of its own, made on first use.
 */
public abstract class DelegatingNode extends DelegatingModifierNode {
    public final ArrayList<Object> delegates = new ArrayList<>();
    private CoroutineScope coroutineScope;

    /** Adds a node to delegate to, and gives it back. */
    public Object delegate(Object node) {
        delegates.add(node);
        if (delegate == null && node instanceof ModifierNode) {
            delegate = (ModifierNode) node;
        }
        return node;
    }

    public void attach(Listener holder) {
        ModifierNode node = ((ModifierNode) holder).node;
        node.attached = true;
        node.isAttached = true;
    }

    public void detach(Listener holder) {
        ModifierNode node = ((ModifierNode) holder).node;
        node.attached = false;
        node.isAttached = false;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    /** Whether the node is drawn again whenever it is updated. */
    public boolean shouldAutoInvalidate() {
        return true;
    }

    public CoroutineScope getCoroutineScope() {
        if (coroutineScope == null) {
            coroutineScope = new ContextCoroutineScope(EmptyScopeContext.INSTANCE);
        }
        return coroutineScope;
    }
}
