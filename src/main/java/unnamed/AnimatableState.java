/*
 * Keeps one animated value together with its velocity, running flag and target, converting values
 * to and from vectors through the EndpointPair. animateTo builds a TargetAnimation from the
 * current value and velocity. It hands that to MutationGuard.runExclusive on the shared guard, as
 * snapTo does with its jump, so the two run one at a time. resetState clears the velocity and
 * frame time between runs, and coerceToBounds clamps a value per vector component.
 */
package unnamed;

public final class AnimatableState {
  public final EndpointPair converter;
  public final Object threshold;
  public final AnimationHolder holder;
  public final MutableValue running;
  public final MutableValue target;
  public final MutationGuard mutationGuard;
  public final FloatRangeParams defaultSpec;
  public final AnimVector defaultLowerBound;
  public final AnimVector defaultUpperBound;
  public final AnimVector lowerBound;
  public final AnimVector upperBound;

  public AnimatableState(Object initialValue, EndpointPair converter, Object threshold, int flags) {
    // Bit 4 of flags drops the given threshold, so the state is built with a null threshold.
    this(initialValue, converter, (flags & 4) != 0 ? null : threshold);
  }

  public AnimatableState(Object initialValue, EndpointPair converter, Object threshold) {
    this.converter = converter;
    this.threshold = threshold;
    this.holder = new AnimationHolder(converter, initialValue, null, 60);
    this.running = StateFactory.mutableValueOf(Boolean.FALSE);
    this.target = StateFactory.mutableValueOf(initialValue);
    this.mutationGuard = new MutationGuard();
    this.defaultSpec = new FloatRangeParams(threshold);
    // The velocity vector's type picks the bound pair, so bounds match the value's dimension; any
    // type other than 1D, 2D or 3D gets the 4D bounds.
    AnimVector velocity = this.holder.velocity;
    boolean is1D = velocity instanceof AnimVector1D;
    AnimVector bound;
    if (is1D) {
      bound = ViewBinder.LOWER_BOUND_1D;
    } else if (velocity instanceof AnimVector2D) {
      bound = ViewBinder.LOWER_BOUND_2D;
    } else if (velocity instanceof AnimVector3D) {
      bound = ViewBinder.LOWER_BOUND_3D;
    } else {
      bound = ViewBinder.LOWER_BOUND_4D;
    }

    this.defaultLowerBound = bound;
    if (is1D) {
      bound = ViewBinder.UPPER_BOUND_1D;
    } else if (velocity instanceof AnimVector2D) {
      bound = ViewBinder.UPPER_BOUND_2D;
    } else if (velocity instanceof AnimVector3D) {
      bound = ViewBinder.UPPER_BOUND_3D;
    } else {
      bound = ViewBinder.UPPER_BOUND_4D;
    }

    this.defaultUpperBound = bound;
    // The active bounds start as the defaults; coerceToBounds converts and clamps only when they
    // differ from these.
    this.lowerBound = this.defaultLowerBound;
    this.upperBound = this.defaultUpperBound;
  }

  public static Object animateTo(AnimatableState state, Object targetValue, AnimSpec spec, FlowState continuation, int flags) {
    // Bit 2 of flags replaces the given spec with defaultSpec, which was built from the threshold.
    AnimSpec animationSpec = (flags & 2) != 0 ? state.defaultSpec : spec;
    // The velocity goes through the converter to value form, which AnimateToBlock receives, and
    // back to a vector for the animation's start velocity.
    Object velocity = state.converter.fromVector.apply(state.holder.velocity);
    Object currentValue = state.getValue();
    EndpointPair converter = state.converter;
    TargetAnimation animation = new TargetAnimation(animationSpec, converter, currentValue, targetValue, (AnimVector) converter.toVector.apply(velocity));
    // The holder's last frame time becomes the block's start time; resetState sets it to
    // Long.MIN_VALUE.
    long startTime = state.holder.lastFrameTime;
    return MutationGuard.runExclusive(state.mutationGuard, new AnimateToBlock(state, velocity, animation, startTime, null), continuation);
  }

  public final Object coerceToBounds(Object value) {
    AnimVector defaultLower = this.defaultLowerBound;
    AnimVector lower = this.lowerBound;
    boolean lowerUnchanged = ComparisonUtils.areEqual(lower, defaultLower);
    AnimVector upper = this.upperBound;
    if (!lowerUnchanged || !ComparisonUtils.areEqual(upper, this.defaultUpperBound)) {
      EndpointPair converter = this.converter;
      AnimVector vector = (AnimVector) converter.toVector.apply(value);
      int size = vector.size();
      boolean clamped = false;

      // Each component outside its lower or upper bound is replaced by MathUtil.coerceIn over
      // those bounds; with bounds 0..10 and vector (12, 5), only component 0 is rewritten.
      for (int index = 0; index < size; ++index) {
        if (vector.get(index) < lower.get(index) || vector.get(index) > upper.get(index)) {
          vector.set(MathUtil.coerceIn(vector.get(index), lower.get(index), upper.get(index)), index);
          clamped = true;
        }
      }

      // When nothing was out of range, the caller's own value is returned and the conversion back
      // is skipped.
      if (clamped) {
        return converter.fromVector.apply(vector);
      }
    }

    return value;
  }

  public final void resetState() {
    AnimationHolder holder = this.holder;
    holder.velocity.reset();
    holder.lastFrameTime = Long.MIN_VALUE;
    this.running.setValue(Boolean.FALSE);
  }

  public final Object getValue() {
    return this.holder.valueState.getValue();
  }

  public final Object snapTo(ResumeHandle continuation, Object targetValue) {
    SnapToBlock block = new SnapToBlock(this, targetValue, null);
    Object result = MutationGuard.runExclusive(this.mutationGuard, block, continuation);
    // A suspended exclusive run passes COROUTINE_SUSPENDED through so the caller can resume later;
    // otherwise UnitResult.INSTANCE is returned, whatever the block produced.
    if (result == CoroutineState.COROUTINE_SUSPENDED) {
      return result;
    }

    return UnitResult.INSTANCE;
  }
}
