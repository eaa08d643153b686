/*
 * Supplies the four intrinsic-size queries as defaults built on the single abstract measure
 * method. Each query wraps every child in an IntrinsicMeasurableWrapper tagged with Min or Max and
 * Width or Height. It then builds constraints around the given cross dimension and runs measure
 * through an IntrinsicScopeAdapter carrying the scope's layout direction. Only the width or the
 * height of the outcome is returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy2 {
    MeasureOutcome measure(MeasureContext scope, List measurables, long constraints);

    default int maxIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
        // A fresh list sized to the children leaves the caller's list unchanged.
        ArrayList arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(new IntrinsicMeasurableWrapper((MeasurableChild) measurables.get(i2), MinMax.Max, IntrinsicDimension.Width, (byte) 0));
        }
        // Width queries put the given height in the fourth argument and leave the other sizes 0;
        // the final 7 is passed as is.
        long constraints = ConstraintsFactory.create(0, 0, 0, height, 7);
        return measure(new IntrinsicScopeAdapter(scope, scope.getLayoutDirection()), arrayList, constraints).getWidth();
    }

    default int minIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
        ArrayList arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(new IntrinsicMeasurableWrapper((MeasurableChild) measurables.get(i2), MinMax.Min, IntrinsicDimension.Width, (byte) 0));
        }
        long constraints = ConstraintsFactory.create(0, 0, 0, height, 7);
        return measure(new IntrinsicScopeAdapter(scope, scope.getLayoutDirection()), arrayList, constraints).getWidth();
    }

    default int maxIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        ArrayList arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(new IntrinsicMeasurableWrapper((MeasurableChild) measurables.get(i2), MinMax.Max, IntrinsicDimension.Height, (byte) 0));
        }
        // Height queries instead put the given width in the second argument, with 13 as the final
        // value.
        long constraints = ConstraintsFactory.create(0, width, 0, 0, 13);
        return measure(new IntrinsicScopeAdapter(scope, scope.getLayoutDirection()), arrayList, constraints).getHeight();
    }

    default int minIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        ArrayList arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(new IntrinsicMeasurableWrapper((MeasurableChild) measurables.get(i2), MinMax.Min, IntrinsicDimension.Height, (byte) 0));
        }
        long constraints = ConstraintsFactory.create(0, width, 0, 0, 13);
        return measure(new IntrinsicScopeAdapter(scope, scope.getLayoutDirection()), arrayList, constraints).getHeight();
    }
}
