package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated value over a list of keyframes. speed is the animation's progress from 0 to 1; a
 * change of it tells the update listeners (reset). A subclass gives the value within one keyframe
 * (getValue(keyframe, progress)); an evaluator set on it computes the value instead.
 */
public abstract class Animation2 {
    public final KeyframeList keyframes;
    public final ArrayList<AnimationCallback> listeners = new ArrayList<>();
    public ComputeHolder evaluator;
    public float speed;

    public Animation2(List frames) {
        this.keyframes = new KeyframeList(frames);
    }

    public void addUpdateListener(AnimationCallback listener) {
        listeners.add(listener);
    }

    /** Tells every update listener that the value changed. */
    public void reset() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /** Moves the animation to the progress; the listeners hear of it when that changes anything. */
    public void setSpeed(float progress) {
        if (progress == speed) {
            return;
        }
        speed = progress;
        keyframes.progress = progress;
        reset();
    }

    /** Where the animation ends, as progress. */
    public float getSpeed() {
        return keyframes.frames.isEmpty() ? 1.0f
                : ((FrameEntry) keyframes.frames.get(keyframes.frames.size() - 1)).endProgress;
    }

    /** The eased progress within the current keyframe. */
    public float getProgress() {
        FrameEntry frame = keyframes.currentKeyframe();
        if (frame == null || frame.endProgress <= frame.startProgress) {
            return 0.0f;
        }
        float linear = (speed - frame.startProgress) / (frame.endProgress - frame.startProgress);
        linear = Math.max(0.0f, Math.min(1.0f, linear));
        return frame.interpolator == null ? linear : frame.interpolator.getInterpolation(linear);
    }

    public void setEvaluator(ComputeHolder evaluator) {
        this.evaluator = evaluator;
    }

    public void setValueCallback(ComputeHolder evaluator) {
        setEvaluator(evaluator);
    }

    public Object getValue() {
        return computeValue();
    }

    /** The value at the current progress. */
    public Object computeValue() {
        return getValue(keyframes.currentKeyframe(), getProgress());
    }

    public abstract Object getValue(FrameEntry frame, float progress);

    /** The keyframes, and which of them the current progress falls in. */
    public static final class KeyframeList {
        public final List frames;
        public float progress;

        public KeyframeList(List frames) {
            this.frames = frames;
        }

        public FrameEntry currentKeyframe() {
            if (frames.isEmpty()) {
                return null;
            }
            for (int i = 0; i < frames.size(); i++) {
                FrameEntry frame = (FrameEntry) frames.get(i);
                if (frame.containsProgress(progress)) {
                    return frame;
                }
            }
            return (FrameEntry) frames.get(progress < ((FrameEntry) frames.get(0)).startProgress ? 0 : frames.size() - 1);
        }
    }
}
