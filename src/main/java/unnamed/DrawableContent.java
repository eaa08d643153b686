package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.List;

/**
 * Content of an animation that draws itself. setContents hands it the contents before and after
 * it in its group (the same call as updateEntries).
 */
public interface DrawableContent extends NamedUpdatable {
    void setContents(List contentsBefore, List contentsAfter);

    @Override
    default void updateEntries(List oldList, List newList) {
        setContents(oldList, newList);
    }

    void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);

    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, ShadowData shadow);
}
