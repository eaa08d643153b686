package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves a list's content when it is pulled past an edge and springs it back on release. Views
 * attached while the list is displaced get the same offset.
 */
public final class SpringEdgeController implements RecyclerView.OnChildAttachStateChangeListener {
    public final RecyclerView recyclerView;
    public float offset;

    public SpringEdgeController(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Pulls the content by delta pixels; positive moves it down. */
    public void pull(float delta) {
        offset += delta;
        apply();
    }

    public void release() {
        offset = 0f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).animate().translationY(0f).setDuration(250L).start();
        }
    }

    private void apply() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setTranslationY(offset);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setTranslationY(offset);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        view.setTranslationY(0f);
    }
}
