/*
 * Page-scroll callback that gives carousel pages a tilted, receding look. On each scroll it walks
 * the LinearLayoutManager's attached children and works out each page's signed distance from the
 * scroll point. From that distance it rotates, scales and fades the page card. Nothing happens
 * until settings is assigned, and onPageSelected does nothing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.al.mansi.studio.winx2.launcher.two.R;

public final class CarouselPageTransformer extends PageChangeCallback {

    public PageTransformerConfig settings;
    public final LinearLayoutManager layoutManager;

    public CarouselPageTransformer(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (settings == null) {
            return;
        }

        final float rawPositionOffset = -positionOffset;

        for (int i = 0; i < layoutManager.getChildCount(); i++) {

            View child = layoutManager.getChildAt(i);

            if (child == null) {
                // A null child logs and ends the whole pass, so later pages keep whatever
                // transform they had from the previous scroll.
                String message = StringFormatter.format(i, layoutManager.getChildCount(), "LayoutManager returned a null child at pos ", "/", " while transforming pages");
                Logger2.log(message);
                return;
            }

            int currentPosition = RecyclerView2.getPosition(child);

            // This is the distance in pages from the scroll point: with position 2 and offset
            // 0.25, the child at adapter position 3 gets -0.25 + 1 = 0.75, and the child at 2 gets
            // -0.25.
            float viewOffset = rawPositionOffset + (currentPosition - position);

            // The settings object must be a PageTransformerSettings at runtime, and its maxSize
            // becomes the card's camera distance.
            float scale = ((PageTransformerSettings) settings).maxSize;

            // Clamped so pages more than one step away look the same as those one step away: at ±1
            // the scale is 0.86, the rotation is ∓30 degrees and the alpha is 0.5.
            viewOffset = Math.max(-1, Math.min(1, viewOffset));

            // Pages rotate, shrink and fade as they move away from the center
            float scaleBy = (1f - Math.abs(viewOffset) * 0.14f);

            View innerView = child.findViewById(R.id.widget_picker_page_card);

            innerView.setCameraDistance(scale);
            float maxRotationAngle = 30f * 1f;
            float itemRotation = -viewOffset * maxRotationAngle;
            innerView.setRotationY(itemRotation);
            innerView.setScaleX(scaleBy);
            innerView.setScaleY(scaleBy);
            child.setAlpha(1f - Math.abs(viewOffset) * 0.5f);
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }

}
