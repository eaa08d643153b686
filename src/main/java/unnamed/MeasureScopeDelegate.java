/*
 * Adapts a SlotState into a measure scope: density, font scale, layout direction, unit conversions
 * and layout calls go to the state's SlotScope, while subcompose maintains the state's
 * slot-to-node maps. subcompose records each requested slot id in order for the current pass,
 * finds or creates a node for it, and returns that node's measurables flagged for remeasure.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class MeasureScopeDelegate implements SlotMeasureScope, LayoutScope {
    public final SlotState state;
    public final SlotScope scope;

    public MeasureScopeDelegate(SlotState slotState) {
        this.state = slotState;
        this.scope = slotState.scope;
    }

    @Override
    public final Options getLayoutDirection() {
        return this.scope.kind;
    }

    @Override
    public final float getDensity() {
        return this.scope.density;
    }

    @Override
    public final boolean isLookingAhead() {
        return this.scope.isLookingAhead();
    }

    @Override
    public final float getFontScale() {
        return this.scope.fontScale;
    }

    @Override
    public final float toDp(float value) {
        // Divides by the scope's density, so with density 2 a value of 10 px is 5 dp; toPx below
        // multiplies instead.
        return value / this.scope.getDensity();
    }

    @Override
    public final List subcompose(BinaryFunction content, Object slotId) {
        SlotState outer = this.state;
        UiNode root = outer.kind;
        SlotMap map = outer.slotToNode;
        UiNode nodeAt = (UiNode) map.get(slotId);
        // A slot whose node sits before index outer.lock among the root's children is returned
        // directly, without recording its slot id or touching the maps.
        if (nodeAt != null && (((VectorList) root.children()).primary).indexOf(nodeAt) < outer.lock) {
            return nodeAt.childMeasurables();
        }
        SlotMap nodeToNodeState = outer.nodeStates;
        SlotMap nodeToComposition = outer.precomposedNodes;
        ObjectVector map2 = outer.approachSlotIds;
        // cachedManager is the next position in approachSlotIds and must never exceed the list's
        // size.
        if (map2.secondary < outer.cachedManager) {
            Errors.illegalState("Error: currentApproachIndex cannot be greater than the size of theapproachComposedSlotIds list.");
        }
        UiNode node = (UiNode) map.get(slotId);
        // At the end the slot id is appended; otherwise it overwrites the entry from an earlier
        // pass, so the list is reused without clearing. Example: with size 3 and index 1, entry 1
        // is overwritten and the index becomes 2.
        if (map2.secondary == outer.cachedManager) {
            map2.add(slotId);
        } else {
            map2.kind[outer.cachedManager] = slotId;
        }
        outer.cachedManager++;
        boolean hasSeen = nodeToComposition.containsKey(slotId);
        if (hasSeen || node != null) {
            // A node known only in slotToNode is passed to moveNode with its current child index
            // and the children count, is counted as reused, and transfers to precomposedNodes with
            // a fresh node state; an attached root is asked to remeasure.
            if (!hasSeen && node != null) {
                int toIndex = (((VectorList) root.children()).primary).indexOf(node);
                outer.moveNode(toIndex, (((VectorList) root.children()).primary).secondary);
                outer.reusableCount++;
                map.remove(slotId);
                nodeToComposition.put(slotId, node);
                nodeToNodeState.put(slotId, outer.createNodeState(slotId));
                if (root.isAttached()) {
                    outer.requestRemeasure();
                }
            }
            UiNode reusableComposition = (UiNode) nodeToComposition.get(slotId);
            NodeState reusableNodeState = null;
            if (reusableComposition != null) {
                reusableNodeState = (NodeState) outer.ShapeDrawer.get(reusableComposition);
            }
            // A reused node flagged forceRecompose is subcomposed again with content before its
            // state is applied.
            if (reusableNodeState != null && reusableNodeState.forceRecompose) {
                outer.subcomposeNode(reusableComposition, slotId, false, content);
            }
            if ((reusableNodeState != null ? reusableNodeState.composition : null) != null) {
                outer.applyState(reusableNodeState, true);
            }
        } else {
            // Unknown slots get a new node and node state.
            outer.createNode(slotId, content, false);
            nodeToNodeState.put(slotId, outer.createNodeState(slotId));
        }
        // The result comes from precomposedNodes; each measurable is marked needsRemeasure, and
        // with no node there the shared empty list is returned.
        UiNode node2 = (UiNode) nodeToComposition.get(slotId);
        if (node2 != null) {
            List result = node2.delegate.measureDelegate.measurables();
            int count = (((VectorList) result).primary).secondary;
            for (int i = 0; i < count; i++) {
                ((ChildMeasurable) result.get(i)).ShapeDrawer.needsRemeasure = true;
            }
            return result;
        }
        return EmptyList.kind;
    }

    @Override
    public final ViewInfo layoutWithRulers(int width, int height, Map alignmentLines, CollectionPredicate rulersDrawingBlock, CollectionPredicate placementBlock) {
        return this.scope.layoutWithRulers(width, height, alignmentLines, rulersDrawingBlock, placementBlock);
    }

    @Override
    public final ViewInfo layout(int width, int height, Map alignmentLines, CollectionPredicate placementBlock) {
        // Plain layout is layoutWithRulers with no rulers block.
        return this.scope.layoutWithRulers(width, height, alignmentLines, null, placementBlock);
    }

    @Override
    public final float spToPx(long sp) {
        return this.scope.spToPx(sp);
    }

    @Override
    public final long floatToSp(float sp) {
        return this.scope.floatToSp(sp);
    }

    @Override
    public final long dpToSp(float dp) {
        return this.scope.dpToSp(dp);
    }

    @Override
    public final int roundToPx(float dp) {
        return this.scope.roundToPx(dp);
    }

    @Override
    public final long toSize(long sp) {
        return this.scope.toSize(sp);
    }

    @Override
    public final float toPx(float dp) {
        return this.scope.getDensity() * dp;
    }

    @Override
    public final long toDpSize(long sp) {
        return this.scope.toDpSize(sp);
    }

    @Override
    public final float spToDp(long sp) {
        return this.scope.spToDp(sp);
    }

    @Override
    public final int roundSpToPx(long sp) {
        return this.scope.roundSpToPx(sp);
    }

    @Override
    public final float intToDp(int px) {
        return this.scope.intToDp(px);
    }
}
