/*
 * Builds the detail layout in code: an icon and title row, then the superclass's pager, then its
 * dots layout, all added to detailView, which must be a FrameLayout. open gathers every catalog
 * widget into one group and hands it to picker.bindGalleryCard. close undoes the opening: the
 * sheet becomes draggable again, the detail slides down, the dim fades and backView scales back.
 * The inherited open flag makes a second close do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

/**
 * The gallery detail over the picker: a group's widgets (or an app's) as pages to swipe through,
 * with the group's icon and title above and a dot for each page below. The picker's sheet behind
 * shrinks and dims while it is open. Its pages turn, shrink and fade as they scroll.
 */
public final class WidgetPickerGalleryController extends GalleryController {
    public final Context context;
    public final WidgetPickerDialog picker;
    public final WidgetPickerAdapter adapter;
    public final View detailView;
    public final View backView;
    public final View dimView;
    public final DetailHost host;
    public final ImageView iconView;
    public final TextView titleView;
    public final ViewPager2 pager;
    public final ViewGroup dotsContainer;
    public final ArrayList pages = new ArrayList();
    public AlertDialog2 source;

    public WidgetPickerGalleryController(Context context, WidgetPickerDialog picker, WidgetPickerAdapter adapter, View detailView, View backView, View dimView, DetailHost host) {
        // The superclass gets a new ViewPager2 and LinearLayout, which are read back below as list
        // and container.
        super(dimView, detailView, new ViewPager2(context), new LinearLayout(context));
        this.context = context;
        this.picker = picker;
        this.adapter = adapter;
        this.detailView = detailView;
        this.backView = backView;
        this.dimView = dimView;
        this.host = host;
        // Converts dp to pixels: a density of 2.75 gives pad 44 and an icon size of 88.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(16.0f * density);
        head.setPadding(pad, pad, pad, 0);
        iconView = new ImageView(context);
        int iconSize = Math.round(32.0f * density);
        head.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(17.0f);
        titleView.setTextColor(context.getColor(R.color.wp_dot_on));
        titleView.setPadding(pad / 2, 0, 0, 0);
        head.addView(titleView);
        column.addView(head);
        pager = list;
        // Two page callbacks are registered: CallbackDispatcher on this controller, and the
        // carousel that transforms pages as they scroll.
        pager.registerOnPageChangeCallback(new CallbackDispatcher(this));
        CarouselPageTransformer carousel = new CarouselPageTransformer(
                (LinearLayoutManager) ((RecyclerView) pager.getChildAt(0)).getLayoutManager());
        // 8000 dp, converted to pixels.
        carousel.settings = new PageTransformerSettings(8000.0f * density);
        pager.registerOnPageChangeCallback(carousel);
        // The pager spans the full width at a fixed 260 dp height.
        column.addView(pager, new LinearLayout.LayoutParams(-1, Math.round(260.0f * density)));
        LinearLayout dots = (LinearLayout) container;
        dots.setGravity(Gravity.CENTER);
        dots.setPadding(0, 0, 0, pad);
        dotsContainer = dots;
        column.addView(dots);
        ((FrameLayout) detailView).addView(column);
        // A tap on the dim closes the gallery.
        dimView.setOnClickListener(v -> close());
    }

    /** Opens the gallery on every launcher widget, grouped as one. */
    public void open() {
        // -1 stands in for an app index, because these cards are the launcher's own widgets.
        Descriptor all = new Descriptor(-1, R.string.gallery, R.string.widgets);
        all.labelStr = context.getString(R.string.gallery);
        for (IconSource item : WidgetPickerDialog.widgetCatalog) {
            all.items.add(item);
        }
        picker.bindGalleryCard(new AlertDialog2(all, -1, (byte) 16), 0);
    }

    /** Marks the dot of the page shown; animate moves the pager there smoothly. */
    public void showPage(int index, boolean animate) {
        // Moves the pager only when it shows another page; the dots update either way.
        if (pager.getCurrentItem() != index) {
            pager.setCurrentItem(index, animate);
        }
        for (int i = 0; i < dotsContainer.getChildCount(); i++) {
            // The current dot is fully opaque and the others are at 30%.
            dotsContainer.getChildAt(i).setAlpha(i == index ? 1.0f : 0.3f);
        }
    }

    /** Slides the detail away and brings the picker's sheet back. */
    public void close() {
        if (!open) {
            return;
        }
        open = false;
        // Can be null, in which case only the animations run.
        View sheet = host.picker.dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setDraggable(true);
        }
        // Slides the detail down by its own height over 280 ms, and runs a ViewAnimRunnable of
        // kind 1 at the end.
        detailView.animate().translationY(detailView.getHeight()).setDuration(280L)
                .withEndAction(new ViewAnimRunnable(this, (byte) 1)).start();
        dimView.animate().alpha(0.0f).setDuration(280L).start();
        // Returns the picker behind to full size over the same 280 ms.
        backView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(280L).setInterpolator(new DecelerateInterpolator(2.0f)).start();
    }
}
