package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a trim path on a layer: its start, end and offset animate with the layer, and
 * the paths it trims hear of each change through their listeners.
 */
public final class TrimPathEffect implements NamedUpdatable, AnimationCallback {
    public final AnimationTarget layer;
    public final int type;
    public final Animation2 start;
    public final Animation2 end;
    public final Animation2 offset;
    public final ArrayList<AnimationCallback> listeners = new ArrayList<>();

    public TrimPathEffect(AnimationTarget layer, TrimPathContent trimPath) {
        this.layer = layer;
        this.type = trimPath.type;
        this.start = trimPath.start.createAnimation();
        this.end = trimPath.end.createAnimation();
        this.offset = trimPath.offset.createAnimation();
        layer.addAnimation(start);
        layer.addAnimation(end);
        layer.addAnimation(offset);
        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /** The model keeps no name. */
    @Override
    public String getName() {
        return null;
    }

    /** A trim path draws nothing of its own, so the contents around it change nothing. */
    @Override
    public void updateEntries(List oldList, List newList) {
    }
}
