/*
 * Groups layout widgets that are solved together along one orientation. propagateTo merges this
 * group into any listed group whose id matches linkedId, copying its widgets over and restamping
 * their horizontal or vertical group, then drops the group from the list if it was empty. measure
 * loads the widgets' shared parent and the group's widgets into a SolverSystem, minimizes, and
 * returns the parent's span along the requested orientation. Every measure call leaves the system
 * reset.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public final class ConstraintChain {
    public static int sequence = 0;
    public ArrayList items;
    public int groupId;
    public int orientation;
    public int linkedId;
    public ArrayList measures;

    /**
     * Merging only happens once linkedId is set and the group has widgets; each listed group with
     * that id receives them through assignGroup. Removal is decided by the size read at entry, so
     * a group that has just merged stays in the list, because its own items are not cleared.
     */
    public final void propagateTo(ArrayList list) {
        int size = this.items.size();
        if (this.linkedId != -1 && size > 0) {
            for (int i = 0; i < list.size(); i++) {
                ConstraintChain constraintChain = (ConstraintChain) list.get(i);
                if (this.linkedId == constraintChain.groupId) {
                    assignGroup(this.orientation, constraintChain);
                }
            }
        }
        if (size == 0) {
            list.remove(this);
        }
    }

    /**
     * i is the orientation: 0 measures left to right, 1 top to bottom. The parent comes from the
     * first widget, so all widgets are assumed to share it. An empty group returns 0 without
     * touching the solver.
     */
    public final int measure(SolverSystem system, int i) {
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        LayoutContainer container = ((LayoutWidget) arrayList.get(0)).parent;
        system.reset();
        // The container goes in before its children, and chain constraints are added only when the
        // container has chains in the measured direction.
        container.addToSolver(system, false);
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            ((LayoutWidget) arrayList.get(i2)).addToSolver(system, false);
        }
        if (i == 0 && container.horizontalChainCount > 0) {
            ChainSolver.apply(container, system, arrayList, 0);
        }
        if (i == 1 && container.verticalChainCount > 0) {
            ChainSolver.apply(container, system, arrayList, 1);
        }
        // A solver failure is printed to stderr and swallowed, so the span below is read from
        // whatever values the variables still hold.
        try {
            system.minimize();
        } catch (Exception e) {
            System.err.println(e.toString() + "\n" + Arrays.toString(e.getStackTrace()).replace("[", "").replace(",", "").replace("]", ""));
        }
        // Rebuilt on every call with one entry per widget, in the same order as items.
        this.measures = new ArrayList();
        int i3 = 0;
        while (i3 < arrayList.size()) {
            LayoutWidget widget = (LayoutWidget) arrayList.get(i3);
            ReceiverEvent widgetRun = new ReceiverEvent((byte) 6);
            new WeakReference(widget);
            SolverSystem.variableValue(widget.left);
            SolverSystem.variableValue(widget.top);
            SolverSystem.variableValue(widget.right);
            SolverSystem.variableValue(widget.bottom);
            SolverSystem.variableValue(widget.baseline);
            this.measures.add(widgetRun);
            i3++;
        }
        int start;
        int end;
        if (i == 0) {
            start = SolverSystem.variableValue(container.left);
            end = SolverSystem.variableValue(container.right);
            system.reset();
        } else {
            start = SolverSystem.variableValue(container.top);
            end = SolverSystem.variableValue(container.bottom);
            system.reset();
        }
        // The span is end minus start, e.g. left 0 and right 320 give 320. The reset before
        // returning leaves the system empty for the next caller.
        return end - start;
    }

    /**
     * Adds each of this group's widgets to the target group once, skipping ones it already holds,
     * and sets the widget's horizontal group id when i is 0 and its vertical group id otherwise.
     * Afterwards linkedId equals the target's groupId.
     */
    public final void assignGroup(int i, ConstraintChain constraintChain) {
        int i2 = constraintChain.groupId;
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        for (int i3 = 0; i3 < size; i3++) {
            LayoutWidget widget = (LayoutWidget) arrayList.get(i3);
            ArrayList arrayList2 = constraintChain.items;
            if (!arrayList2.contains(widget)) {
                arrayList2.add(widget);
            }
            if (i == 0) {
                widget.horizontalGroup = i2;
            } else {
                widget.verticalGroup = i2;
            }
        }
        this.linkedId = i2;
    }

    @Override // java.lang.Object
    public final String toString() {
        int i = this.orientation;
        // Orientation 2 prints as "Both"; any value other than 0, 1 or 2 prints as "Unknown".
        StringBuilder sb = new StringBuilder(i == 0 ? "Horizontal" : i == 1 ? "Vertical" : i == 2 ? "Both" : "Unknown").append(" [");
        String str = TextJoiner.finish(this.groupId, "] <", sb);
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            LayoutWidget widget = (LayoutWidget) arrayList.get(i2);
            str = StringFormatter.join(str, " ").append(widget.debugName).toString();
        }
        return str.concat(" >");
    }
}
