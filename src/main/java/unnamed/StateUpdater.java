/*
 * Acts as a visitor callback whose `mode` picks the element type. Results are kept in
 * `holder.value`, which persists across calls, so one holder collects results over a whole
 * traversal. Boolean true continues the walk and false stops it. The default mode instead returns
 * `VisitResult.SkipSubtreeAndContinueTraversal`.
 */
package unnamed;

import java.util.List;

public final class StateUpdater implements CollectionPredicate {
   public final byte mode;
   public final ThreadConfig holder;

   public StateUpdater(ThreadConfig holder, byte mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object input) {
      byte mode = this.mode;
      boolean keepGoing = true;
      ThreadConfig holder = this.holder;
      switch (mode) {
         case 0:
            ItemMatcher matcher = (ItemMatcher)input;
            // Overwrites on every call, so the holder ends with the last matcher visited.
            holder.value = matcher;
            return Boolean.TRUE;
         case 1:
            TaskInfo task = (TaskInfo)input;
            // Stops at the first task whose status is "waiting" and keeps it; other tasks let the
            // walk continue.
            if (ComparisonUtils.isEqual(task.getStatus(), "waiting")) {
               holder.value = task;
               keepGoing = false;
            }

            return keepGoing;
         case 2:
            PointerHoverIconDelegate delegate = (PointerHoverIconDelegate)input;
            Object current = holder.value;
            // Keeps only the first active delegate. Once one is stored, later delegates are only
            // null-checked and the walk still continues.
            if (current == null && delegate.active) {
               holder.value = delegate;
            } else if (current != null) {
               delegate.getClass();
            }

            return Boolean.TRUE;
         case 3:
            ResultSupplier supplier;
            ResultSupplier candidate = supplier = (ResultSupplier)input;
            // Stores the first node whose delegate is enabled and stops the walk there.
            if (((ModifierNode)candidate).delegate.enabled) {
               holder.value = candidate;
               keepGoing = false;
            }

            return keepGoing;
         default:
            ResultSupplier node = (ResultSupplier)input;
            node.getClass();
            Item payload = (Item) ((ResultHolder)node).payload;
            // Gathers payloads into one list, creating it on the first call, and skips the
            // children of each visited node.
            List collected = (List)holder.value;
            if (collected != null) {
               collected.add(payload);
            } else {
               collected = CollectionHelpers.l(new Item[]{payload});
            }

            holder.value = collected;
            return VisitResult.SkipSubtreeAndContinueTraversal;
      }
   }
}
