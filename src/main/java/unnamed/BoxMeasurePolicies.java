package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The measure policy of a box: every child is measured with the box's constraints (with no
 * minimum unless propagateMinConstraints), the box takes the largest child's size, and each
 * child is placed at the box's start and top.
 */
public final class BoxMeasurePolicies {
    /** The policy of a box with its content alignment. */
    public static final class BoxPolicy implements IntrinsicMeasurePolicy2 {
        public final Alignment alignment;
        public final boolean propagateMinConstraints;

        public BoxPolicy(Alignment alignment, boolean propagateMinConstraints) {
            this.alignment = alignment;
            this.propagateMinConstraints = propagateMinConstraints;
        }

        @Override
        public MeasureOutcome measure(MeasureContext context, List measurables, long constraints) {
            long childConstraints = propagateMinConstraints ? constraints
                    : ConstraintsFactory.create(0, ConstraintsFactory.maxWidth(constraints), 0,
                            ConstraintsFactory.maxHeight(constraints));
            final ArrayList<LayoutNode> children = new ArrayList<>();
            int width = 0;
            int height = 0;
            for (Object measurable : measurables) {
                LayoutNode child = (LayoutNode) (Object) ((MeasurableChild) measurable).measure(childConstraints);
                children.add(child);
                width = Math.max(width, child.width);
                height = Math.max(height, child.height);
            }
            CollectionPredicate placement = scope -> {
                for (LayoutNode child : children) {
                    LayoutBuilder.place((LayoutBuilder) scope, child, 0, 0);
                }
                return KotlinUnit.a;
            };
            return context.layout(width, height, EmptyMap.INSTANCE, placement);
        }
    }

    private BoxMeasurePolicies() {
    }

    public static IntrinsicMeasurePolicy2 measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return new BoxPolicy(alignment, propagateMinConstraints);
    }
}
