package unnamed;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

/** Replaces the glow at a list's edges with a spring: pulling moves the content, release returns it. */
public final class SpringEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    public final SpringEdgeController controller;

    public SpringEdgeEffectFactory(SpringEdgeController controller) {
        this.controller = controller;
    }

    @Override
    protected EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
        // Pulling at the top moves the content down, at the bottom up; a third of the pull shows.
        float sign = direction == DIRECTION_BOTTOM || direction == DIRECTION_RIGHT ? -1f : 1f;
        return new EdgeEffect(view.getContext()) {
            @Override
            public void onPull(float deltaDistance, float displacement) {
                controller.pull(sign * deltaDistance * view.getHeight() / 3f);
            }

            @Override
            public void onRelease() {
                controller.release();
            }

            @Override
            public void onAbsorb(int velocity) {
                controller.release();
            }

            @Override
            public boolean draw(android.graphics.Canvas canvas) {
                return false;
            }
        };
    }
}
