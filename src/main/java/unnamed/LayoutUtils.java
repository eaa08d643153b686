/*
 * Collects unrelated helpers. They cover a layout config cached on a palette, a resolver that
 * links components to providers and rejects duplicates and cycles, atomic operations on the
 * waiter, listener and value fields of futures, and LinearLayout builders. resolveDependencies
 * keeps its working state only in maps and sets local to one call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LayoutUtils {

    public static final TaggedValue DEFAULT_ENTRY = new TaggedValue((byte) 15);

    public static final float BASE_SIZE = 64.0f;

    public static LayoutConfig getOrCreateLayoutConfig(ThemePalette palette) {
        // The config is built once per palette from six resolved tokens and stored on the palette;
        // later calls return the stored object.
        LayoutConfig config = palette.cachedLayoutConfig;
        if (config == null) {
            return palette.cachedLayoutConfig = new LayoutConfig(PaletteResolver.resolve(palette, LayoutTokens.FIRST), PaletteResolver.resolve(palette, LayoutTokens.SECOND), PaletteResolver.resolve(palette, LayoutTokens.THIRD), PaletteResolver.resolve(palette, LayoutTokens.FOURTH), PaletteResolver.resolve(palette, LayoutTokens.FIFTH), PaletteResolver.resolve(palette, LayoutTokens.SIXTH));
        }
        return config;
    }

    // Links components to their providers and fails on duplicate providers or dependency cycles
    public static void resolveDependencies(ArrayList components) {
        boolean isRootOrLeaf;
        // Providers are grouped by type plus the allowsMultiple flag, so a single provider and a
        // multi provider of the same type fall into different buckets.
        HashMap providers = new HashMap(components.size());
        Iterator it = components.iterator();
        while (it.hasNext()) {
            TraceSection component = (TraceSection) it.next();
            SubscriberRegistry node = new SubscriberRegistry(component);
            Iterator it2 = component.providedTypes.iterator();
            while (it2.hasNext()) {
                QualifiedType type = (QualifiedType) it2.next();
                boolean allowsMultiple = component.allowsMultiple;
                ProviderKey key = new ProviderKey(type, allowsMultiple);
                if (!providers.containsKey(key)) {
                    providers.put(key, new HashSet());
                }
                Set set = (Set) providers.get(key);
                // A second provider for a single key is reported as a duplicate, and the method
                // returns before any links are made.
                if (!set.isEmpty() && !allowsMultiple) {
                    ErrorUtils.reportDuplicate(type, ".", "Multiple components provide ");
                    return;
                }
                set.add(node);
            }
        }
        Iterator it3 = providers.values().iterator();
        while (it3.hasNext()) {
            Iterator it4 = ((Iterable) it3.next()).iterator();
            while (it4.hasNext()) {
                SubscriberRegistry node = (SubscriberRegistry) it4.next();
                Iterator it5 = node.component.dependencies.iterator();
                while (it5.hasNext()) {
                    DependencySpec dependency = (DependencySpec) it5.next();
                    // Only dependencies with injection 0 are linked, and kind 2 is looked up under
                    // the multi key. A dependency with no provider is skipped.
                    if (dependency.injection == 0) {
                        ProviderKey key = new ProviderKey(dependency.type, dependency.kind == 2);
                        if (providers.containsKey(key)) {
                            Set providerNodes = (Set) providers.get(key);
                            // Links both ways: the node records each provider as a dependency, and
                            // each provider records the node as a dependent.
                            node.dependencies.addAll(providerNodes);
                            Iterator it6 = providerNodes.iterator();
                            while (it6.hasNext()) {
                                ((SubscriberRegistry) it6.next()).dependents.add(node);
                            }
                        }
                    }
                }
            }
        }
        HashSet allNodes = new HashSet();
        Iterator it7 = providers.values().iterator();
        while (it7.hasNext()) {
            // A component that provides several types sits in several buckets, but this set holds
            // its node once.
            allNodes.addAll((Set) it7.next());
        }
        HashSet pending = new HashSet();
        Iterator it8 = allNodes.iterator();
        while (it8.hasNext()) {
            SubscriberRegistry node = (SubscriberRegistry) it8.next();
            // Kahn-style ordering starts from nodes that nothing depends on.
            if (node.dependents.isEmpty()) {
                pending.add(node);
            }
        }
        int processed = 0;
        // Each processed node is removed from the dependents of its dependencies, and a dependency
        // joins pending once that set is empty. With A needing B and B needing C, A starts, then
        // B, then C, giving 3 processed.
        while (!pending.isEmpty()) {
            Iterator it9 = pending.iterator();
            SubscriberRegistry node = (SubscriberRegistry) it9.next();
            it9.remove();
            processed++;
            Iterator it10 = node.dependencies.iterator();
            while (it10.hasNext()) {
                SubscriberRegistry dependency = (SubscriberRegistry) it10.next();
                Set dependents = dependency.dependents;
                dependents.remove(node);
                if (dependents.isEmpty()) {
                    pending.add(dependency);
                }
            }
        }
        // Nodes in a cycle never lose all their dependents, so fewer nodes are processed than
        // there are components.
        if (processed != components.size()) {
            ArrayList cycle = new ArrayList();
            Iterator it11 = allNodes.iterator();
            while (it11.hasNext()) {
                SubscriberRegistry node = (SubscriberRegistry) it11.next();
                // Reports nodes that still have both dependents and dependencies; when A and B
                // depend on each other, both are listed.
                if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
                    isRootOrLeaf = false;
                } else {
                    isRootOrLeaf = true;
                }
                if (!isRootOrLeaf) {
                    cycle.add(node.component);
                }
            }
            throw new ComponentException("Dependency cycle detected: " + Arrays.toString(cycle.toArray()), (byte) 1);
        }
    }

    public void setWaiterThread(WaiterNode waiter, Thread thread) {
        // lazySet is an ordered store that other threads may see with a delay.
        AtomicFields.WAITER_THREAD.lazySet(waiter, thread);
    }

    public void setNextWaiter(WaiterNode waiter, WaiterNode next) {
        AtomicFields.WAITER_NEXT.lazySet(waiter, next);
    }

    /**
     * Retries the compare-and-set while the field still holds expect, and returns false only once
     * it holds something else.
     */
    public boolean compareAndSetWaiters(FutureBase future, WaiterNode expect, WaiterNode update) {
        AtomicReferenceFieldUpdater updater = AtomicFields.WAITERS;
        do {
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    public boolean compareAndSetListeners(CallbackFuture future, ListenerNode expect, ListenerNode update) {
        AtomicReferenceFieldUpdater updater = AtomicFields.LISTENERS;
        do {
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    public WaiterNode getAndClearWaiters(CallbackFuture future) {
        // Swaps the tombstone into the waiters field and returns the previous list. After this, a
        // compare-and-set that expects the old list sees a different value and returns false.
        WaiterNode tombstone = WaiterNode.TOMBSTONE;
        return AtomicFields.WAITERS.getAndSet(future, tombstone);
    }

    public ListenerNode getAndClearListeners(CallbackFuture future) {
        // Does the same swap for the listeners field.
        ListenerNode tombstone = ListenerNode.TOMBSTONE;
        return AtomicFields.LISTENERS.getAndSet(future, tombstone);
    }

    public boolean compareAndSetValue(FutureBase future, Object expect, Object update) {
        AtomicReferenceFieldUpdater updater = AtomicFields.VALUE;
        do {
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }
    /** A LinearLayout with the given orientation. */
    public static LinearLayout linearLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    /** A column (or row) of controls: a LinearLayout with the given orientation. */
    public static LinearLayout createColumn(Context context, int orientation) {
        return linearLayout(context, orientation);
    }

    /** Adds child to parent with the given width, height and weight. */
    public static void addSplit(int width, int height, float weight, LinearLayout parent, View child) {
        parent.addView(child, new LinearLayout.LayoutParams(width, height, weight));
    }
}
