/*
 * Builds and drives a bottom-sheet widget picker over MainActivity with gallery, launcher and
 * system tabs. setupDialog must run before the other instance methods, because it creates the
 * dialog, views, adapters, ad manager and gallery controller that they read. It also groups the
 * static catalog into descriptors, wires two grid lists, shows the sheet and starts a loader
 * thread. selectTab, setSearchMode and updateEmptyState keep the search row, watch-faces button
 * and progress or empty views in step with tabIndex, searchMode and systemLoaded. bindGalleryCard
 * opens a paged detail view for one group or app, and addWidget hands the chosen item to a worker
 * thread.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.WidgetModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

public final class WidgetPickerDialog {
    private static final String TAG = "WidgetPickerDialog";
    /**
     * These indices are also positions in the tabs array built in setupDialog, which is ordered
     * gallery, launcher, system.
     */
    private static final int TAB_GALLERY = 0;
    private static final int TAB_LAUNCHER = 1;
    private static final int TAB_SYSTEM = 2;
    /**
     * setWindowBlur converts this to pixels using display density; at density 2.75 the radius is
     * round(28 × 2.75) = 77 px.
     */
    private static final int BLUR_RADIUS_DP = 28;
    /**
     * Share of screen height given to the sheet content; a display 2400 px tall gives round(2400 ×
     * 0.82) = 1968 px, used for both height and peek height.
     */
    private static final float DIALOG_HEIGHT_FRACTION = 0.82f;
    /**
     * Dim amount set together with blur; hideWindow later lowers the dim to zero.
     */
    private static final float DIM_MAX_ALPHA = 0.18f;
    public static final int[] featuredWidgetIds = {};
    public static final int[] quickWidgetIds = {};
    /**
     * setupDialog files each entry under the first descriptor whose tag equals the entry's group
     * field, so the order here is the order within each group; featured lookups match on typeId.
     */
    public static final IconSource[] widgetCatalog = new IconSource[]{new IconSource(R.string.google_search, R.drawable.search_widget, 20, 10006, false, false, 10), new IconSource(R.string.clock, R.drawable.clock_widget, 60, 10001, false, false, 0), new IconSource(R.string.analog_clock, R.drawable.analog_clock, 60, 10008, false, false, 0), new IconSource(R.string.weather, R.drawable.weather_widget, 270, 10004, false, false, 1), new IconSource(R.string.music, R.drawable.music_widget_preview, 340, 10007, true, true, 8), new IconSource(R.string.material_music, R.drawable.material_music_widget_preview, 340, 100018, true, true, 8), new IconSource(R.string.notes, R.drawable.task_widget, 200, 100012, true, false, 9), new IconSource(R.string.material_notes, R.drawable.material_notes_preview, 200, 100017, true, false, 9), new IconSource(R.string.battery, R.drawable.battery_widget, 130, 10002, true, false, 5), new IconSource(R.string.material_battery, R.drawable.material_battery_widget, 130, 100011, true, false, 5), new IconSource(R.string.material_battery_two, R.drawable.material_battery_widget_two_preview, 130, 100013, true, false, 5), new IconSource(R.string.material_battery_three, R.drawable.battery_mix_widget_one_preview, 130, 100014, true, false, 5), new IconSource(R.string.material_battery_four, R.drawable.battery_mix_widget_two_preview, 130, 100015, true, false, 5), new IconSource(R.string.material_battery_five, R.drawable.battery_mix_widget_three_preview, 130, 100016, true, false, 5), new IconSource(R.string.ram, R.drawable.ram_widget, 270, 10005, true, false, 7), new IconSource(R.string.material_ram, R.drawable.material_ram_widget, 270, 10010, true, false, 7), new IconSource(R.string.storage, R.drawable.storage_widget, 200, 10003, true, false, 6), new IconSource(R.string.material_storage, R.drawable.material_storage_widget, 200, 10009, true, false, 6)};
    public AdManager adManager;
    public ComponentBottomSheetDialog dialog;
    public WidgetPickerAdapter launcherAdapter;
    public WidgetPickerAdapter systemAdapter;
    public RecyclerView launcherList;
    public RecyclerView systemList;
    public View galleryView;
    public View searchRow;
    public View watchFacesButton;
    /**
     * Indexed by the TAB_ constants; selectTab marks only tabs[idx] as selected.
     */
    public View[] tabs;
    /**
     * True while the search field is expanded; showDialog, selectTab and setSearchMode read it or
     * change it.
     */
    public boolean searchMode;
    /**
     * Set on the first visit to the gallery tab, so selectTab requests the preview images only
     * once.
     */
    public boolean galleryLoaded;
    /**
     * Read by updateEmptyState: while it is false, the system tab shows progress instead of the
     * empty view.
     */
    public boolean systemLoaded;
    public WidgetPickerGalleryController galleryController;
    public View progressView;
    public View emptyView;
    public EditText searchInput;
    public View searchBox;
    public View cancelButton;
    public View clearButton;
    /**
     * Computed in setupDialog before the sheet backgrounds are built, because applySheetBackground
     * reads it to choose a glass or solid fill.
     */
    public boolean blurEnabled;
    /**
     * A single list passed to both adapters, so both work from the same items.
     */
    public final ArrayList adapterItems = new ArrayList<>();
    public final MainActivity activity;
    public int tabIndex;

    /**
     * Only stores the activity and starts on the launcher tab; views, dialog and adapters stay
     * null until setupDialog runs.
     */
    public WidgetPickerDialog(MainActivity activity) {
        this.activity = activity;
        this.tabIndex = TAB_LAUNCHER;
    }

    /**
     * Linear scan that returns true on the first equal id.
     */
    public static boolean containsQuickWidgetId(int widgetId) {
        for (int quickWidgetId : quickWidgetIds) if (quickWidgetId == widgetId) return true;
        return false;
    }

    public final void addWidget(IconSource item) {
        Analytics2.logEvent("launcher_widget_added");
        // Any pending widget is cleared first, both the activity's field and the static state,
        // before the new widget is added.
        activity.pendingWidget = null;
        MainActivity.pendingWidgetState = null;
        // The current page is read here on the calling thread and passed to the worker as
        // screenIndex.
        int screenIndex = activity.viewPager.getCurrentItem();

        new Thread(new DispatchRunnable(this, item, screenIndex, (byte) 12), "widget_picker_add").start();
    }

    public final void setWindowBlur(boolean enabled) {
        // Blur-behind radius calls exist only from API 31, so older devices return without
        // touching the window.
        if (Build.VERSION.SDK_INT < 31) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        if (enabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.setBlurBehindRadius(Math.round(BLUR_RADIUS_DP * activity.getResources().getDisplayMetrics().density));
            window.setAttributes(params);
            window.setDimAmount(DIM_MAX_ALPHA);
        } else {
            // Disabling only clears the flag and leaves the dim amount as it was, so hideWindow
            // zeroes the dim itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }
    }

    /**
     * Back with no gallery open: a search in progress is left first; otherwise the picker
     * closes.
     */
    public final void showDialog() {
        if (searchMode) {
            // Text is cleared and focus dropped before the keyboard is hidden and the layout
            // restored; the return below keeps the picker open.
            searchInput.setText("");
            searchInput.clearFocus();
            hideKeyboard();
            setSearchMode(false);
            return;
        }
        dismiss();
    }

    public final void dismiss() {
        // Any exception from dismissing is logged under TAG and not rethrown, so callers need no
        // handling.
        try {
            LauncherUtil.dismissDialog(dialog);
        } catch (Exception e) {
            Logger3.error(TAG, e);
        }
    }

    public final void applySheetBackground(View sheet, boolean cornersOnly) {
        Context ctx = activity;
        Resources res = ctx.getResources();
        float corner = res.getDimension(R.dimen.wp_sheet_corner);
        GradientDrawable sheetFill = new GradientDrawable();
        // The glass colour is used only for the full sheet when blur is on; the corners-only layer
        // always gets the solid colour and no rim stroke.
        sheetFill.setColor(ctx.getColor(!cornersOnly && blurEnabled ? R.color.wp_sheet_glass : R.color.wp_sheet_solid));
        // Radii come in pairs starting at top-left and going clockwise, so only the two top
        // corners are rounded and the bottom edge stays square.
        sheetFill.setCornerRadii(new float[]{corner, corner, corner, corner, 0, 0, 0, 0});
        if (!cornersOnly) sheetFill.setStroke(DimenUtil.scaledPx(res.getDisplayMetrics().density, 0.7f, 1), ctx.getColor(R.color.wp_sheet_rim));
        // The inset passed is the rounded corner plus 2, for example 26 for a 24.0 px corner.
        sheet.setBackground(new InsetSheetDrawable(sheetFill, Math.round(corner) + 2));
    }

    public final void hideWindow() {
        // Blur, dim and decor view are each turned off while the dialog stays undismissed;
        // INVISIBLE keeps the decor view's layout, and failures are logged, not thrown.
        try {
            setWindowBlur(false);
            Window win = dialog.getWindow();
            if (win != null) {
                win.setDimAmount(0.0F);
                win.getDecorView().setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Logger3.error(TAG, e);
        }
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs searchInput from setupDialog; if there is no input method service, this step is
        // skipped.
        if (imm != null) imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    public final void bindGalleryCard(AlertDialog2 source, int position) {
        // The keyboard is hidden even when the detail is already open and the guard below returns.
        hideKeyboard();
        WidgetPickerGalleryController controller = this.galleryController;
        View dimView = controller.dimView;
        ViewGroup dots = controller.dotsContainer;
        View detailView = controller.detailView;
        ViewPager2 pager = controller.pager;
        TextView titleView = controller.titleView;
        WidgetPickerAdapter adapter = controller.adapter;
        ImageView iconView = controller.iconView;
        View backView = controller.backView;
        ArrayList pages = controller.pages;
        // While controller.open is set, repeated calls do nothing until the controller clears it.
        if (controller.open) return;
        controller.open = true;
        controller.source = source;
        pages.clear();
        // A source with a group yields one page per catalog item, each with page index -1;
        // otherwise the app's WidgetModel at modelIndex yields one page per widget item, each with
        // a null item and its index.
        Descriptor group = (Descriptor) source.group;
        if (group != null) {
            ArrayList items = group.items;
            for (int i = 0; i < items.size(); i++) pages.add(new WidgetPage((IconSource) items.get(i), -1));
            iconView.setImageDrawable(adapter.getGroupIcon(group.tag));
            titleView.setText(group.labelStr);
        } else {
            WidgetModel model = (WidgetModel) adapter.widgetModels.get(source.modelIndex);
            for (int i = 0; i < model.widgetItems.size(); i++) pages.add(new WidgetPage(null, i));
            iconView.setImageDrawable(model.icon);
            titleView.setText(model.appName);
        }
        // Clamps the start page: position 5 with 3 pages gives 2, and with no pages min gives -1,
        // so max yields 0.
        int current = Math.max(0, Math.min(position, pages.size() - 1));
        Context context = controller.context;
        dots.removeAllViews();
        // Page dots appear only when there are two or more pages, each dot 8 dp square with 5 dp
        // margins on both sides.
        if (pages.size() >= 2) {
            float density = context.getResources().getDisplayMetrics().density;
            int dotSize = Math.round(8.0F * density);
            int dotMargin = Math.round(density * 5.0F);
            for (int i = 0; i < pages.size(); i++) {
                ImageView dot = new ImageView(context);
                dot.setImageResource(R.drawable.widget_picker_dot);
                dot.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.wp_dot_on)));
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
                params.setMarginStart(dotMargin);
                params.setMarginEnd(dotMargin);
                dots.addView(dot, params);
            }
        }
        pager.setAdapter(new WidgetPageAdapter(controller));
        // The pager jumps to the page without animation, then showPage brings the controller to
        // the same page.
        pager.setCurrentItem(current, false);
        controller.showPage(current, false);
        // The current dot is fully opaque and the rest are at 0.3; with fewer than two pages there
        // are no dots, so this loop does nothing.
        for (int i = 0; i < dots.getChildCount(); i++) dots.getChildAt(i).setAlpha(i == current ? 1.0F : 0.3F);
        View sheet = controller.host.picker.dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            // Dragging of the sheet is turned off while the detail is shown.
            BottomSheetBehavior.from(sheet).setDraggable(false);
        }
        detailView.setVisibility(View.VISIBLE);
        dimView.setVisibility(View.VISIBLE);
        // The detail animation is posted to the view's queue, so it runs after this method returns
        // rather than inline.
        detailView.post(new ViewAnimRunnable(controller, (byte) 0));
        // The back view shrinks to 92% about its top centre over 340 ms, while the dim view fades
        // in over the same time.
        backView.setPivotX(backView.getWidth() / 2.0F);
        backView.setPivotY(0.0F);
        backView.animate().scaleX(0.92F).scaleY(0.92F).setDuration(340L).setInterpolator(new DecelerateInterpolator(2.0F)).start();
        dimView.animate().alpha(1.0F).setDuration(340L).start();
    }

    public final void selectTab(int idx) {
        // idx should be one of the TAB_ constants; any other value hides all three content views
        // and selects no tab.
        this.tabIndex = idx;
        for (int i = 0; i < tabs.length; i++) tabs[i].setSelected(i == idx);
        launcherList.setVisibility(idx == TAB_LAUNCHER ? View.VISIBLE : View.GONE);
        systemList.setVisibility(idx == TAB_SYSTEM ? View.VISIBLE : View.GONE);
        galleryView.setVisibility(idx == TAB_GALLERY ? View.VISIBLE : View.GONE);
        if (idx == TAB_GALLERY) {
            if (!galleryLoaded) {
                galleryLoaded = true;
                // Three fixed preview slots, each pairing a view id with a drawable; each load
                // gets the view, a cache key built from the drawable id, and a callback holding
                // that id.
                int[][] galleryPreviewSpecs = new int[][]{
                        {R.id.widget_picker_gallery_preview_one, R.drawable.analog_clock},
                        {R.id.widget_picker_gallery_preview_two, R.drawable.weather_widget},
                        {R.id.widget_picker_gallery_preview_wide, R.drawable.battery_widget}
                };

                for (int[] galleryPreviewSpec : galleryPreviewSpecs) {
                    int drawableResId = galleryPreviewSpec[1];
                    ImageLoader.load(galleryView.findViewById(galleryPreviewSpec[0]),
                            FileNames.cacheKey(drawableResId, "widget-gallery-card|"),
                            new GalleryPreviewCallback(drawableResId, this),
                            null);
                }
            }
            // The gallery hides the search row, so an active search is ended here; unlike
            // showDialog, the typed text is kept.
            if (searchMode) {
                searchInput.clearFocus();
                hideKeyboard();
                setSearchMode(false);
            }
        }
        searchRow.setVisibility(idx == TAB_GALLERY ? View.GONE : View.VISIBLE);
        // The watch-faces button shows only on the launcher tab, and only outside search mode.
        watchFacesButton.setVisibility(tabIndex == TAB_LAUNCHER && !searchMode ? View.VISIBLE : View.GONE);

        // Runs last, so the progress and empty views match the new tab.
        updateEmptyState();
    }

    public final void updateEmptyState() {
        // On the system tab before loading, progress shows and the empty view is hidden; after
        // loading, the empty view shows only if the system adapter has no items. The launcher tab
        // shows the empty view whenever its adapter is empty, and the gallery tab never shows
        // either view.
        progressView.setVisibility(tabIndex == TAB_SYSTEM && !systemLoaded ? View.VISIBLE : View.GONE);
        boolean showEmpty = tabIndex == TAB_LAUNCHER ? launcherAdapter.getItemCount() == 0 : tabIndex == TAB_SYSTEM && systemLoaded && systemAdapter.getItemCount() == 0;
        emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
    }


    public final void refreshGallery() {
        // Does nothing while the sheet is not showing; otherwise the launcher items are refreshed,
        // and if the gallery detail is open every pager page is rebound.
        if (dialog.isShowing()) {
            launcherAdapter.refresh();
            WidgetPickerGalleryController controller = this.galleryController;
            RecyclerView.Adapter adapter = controller.pager.getAdapter();
            if (controller.open && adapter != null) {
                int count = adapter.getItemCount();
                adapter.notifyItemRangeChanged(0, count);
            }
        }
    }

    public final void setSearchMode(boolean active) {
        this.searchMode = active;
        // Recomputed here because search mode hides the watch-faces button even on the launcher
        // tab.
        watchFacesButton.setVisibility(tabIndex == TAB_LAUNCHER && !active ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(active ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchInput.getLayoutParams();
        // When active, zero width with weight 1 lets the field take the row's spare width; when
        // inactive, the width goes back to -2 with weight 0.
        lp.width = active ? 0 : -2;
        lp.weight = active ? 1f : 0f;
        searchInput.setLayoutParams(lp);
        ((LinearLayout) searchBox).setGravity(active ? 8388627 : 17);
    }

    public final void setupDialog() {
        Analytics2.logEvent("widget_picker");
        MainActivity ctx = activity;
        View content = LayoutInflater.from(ctx).inflate(R.layout.dialog_widget_picker, null);
        dialog = new ComponentBottomSheetDialog(ctx, R.style.WidgetPickerGlassSheet);
        dialog.setContentView(content);

        View.OnClickListener listener;

        // Views are looked up first because applySheetBackground, the adapters and selectTab below
        // all use them.
        progressView = content.findViewById(R.id.widget_picker_progress);
        emptyView = content.findViewById(R.id.widget_picker_empty);
        searchInput = content.findViewById(R.id.widget_picker_search);
        searchBox = content.findViewById(R.id.widget_picker_search_box);
        cancelButton = content.findViewById(R.id.widget_picker_cancel);
        clearButton = content.findViewById(R.id.widget_picker_clear);
        View sheetBack = content.findViewById(R.id.widget_picker_back);
        View sheetDetail = content.findViewById(R.id.widget_picker_detail);
        // Live blur needs API 31, system cross-window blur enabled and the app preference turned
        // on; if any one fails, blur stays off.
        blurEnabled = Build.VERSION.SDK_INT >= 31 && ctx.getWindowManager().isCrossWindowBlurEnabled() && AppPrefs.isLiveBlurEnabled(ctx);
        applySheetBackground(sheetBack, false);
        applySheetBackground(sheetDetail, true);
        launcherList = content.findViewById(R.id.widget_picker_list);
        systemList = content.findViewById(R.id.widget_picker_system_list);
        galleryView = content.findViewById(R.id.widget_picker_gallery);
        searchRow = content.findViewById(R.id.widget_picker_search_row);

        float dp = ctx.getResources().getDisplayMetrics().density;

        float gap = 16.0F * dp;
        float columnWidth = GridMath.columnWidthPx(dp, 32.0F, ctx.getResources().getDisplayMetrics().widthPixels, 2.0F);
        // Card width is the column width minus a 16 dp gap, capped at 170 dp; at density 3 the cap
        // is 510 px.
        int cardWidth = Math.round(Math.min(columnWidth - gap, dp * 170.0F));

        ArrayList<IconSource> featuredWidgets = new ArrayList<>();
        // For each featured id, only the first catalog entry with that typeId is taken, and ids
        // with no match add nothing.
        for (int featuredWidgetId : featuredWidgetIds) for (IconSource w : widgetCatalog) if (w.typeId == featuredWidgetId) {
            featuredWidgets.add(w);
            break;
        }
        // Descriptors fix the order of groups; a catalog entry whose group matches no tag is left
        // out, and groups that end up empty are dropped below.
        Descriptor[] widgetDescriptors = new Descriptor[]{new Descriptor(0, R.string.clock, R.string.widget_desc_clock), new Descriptor(1, R.string.weather, R.string.widget_desc_weather), new Descriptor(5, R.string.battery, R.string.widget_desc_battery), new Descriptor(6, R.string.storage, R.string.widget_desc_storage), new Descriptor(7, R.string.ram, R.string.widget_desc_ram), new Descriptor(8, R.string.music, R.string.widget_desc_music), new Descriptor(9, R.string.notes, R.string.widget_desc_notes), new Descriptor(10, R.string.google_search, R.string.widget_desc_search)};
        for (IconSource item : widgetCatalog) {
            for (Descriptor d : widgetDescriptors) {
                if (d.tag == item.group) {
                    d.items.add(item);
                    break;
                }
            }
        }
        ArrayList<Descriptor> groups = new ArrayList<>();
        for (Descriptor d : widgetDescriptors) if (!d.items.isEmpty()) groups.add(d);
        // Both adapters share the featured list, groups and adapterItems, and differ only in the
        // last argument: 1 for launcher and 2 for system.
        launcherAdapter = new WidgetPickerAdapter(ctx, this, featuredWidgets, groups, adapterItems, cardWidth, 1);
        systemAdapter = new WidgetPickerAdapter(ctx, this, featuredWidgets, groups, adapterItems, cardWidth, 2);
        adManager = new AdManager(ctx, false);
        // The ad manager is registered as a lifecycle observer of the activity before init is
        // called.
        activity.lifecycleObservers.add(adManager);
        adManager.init();

        GridLayoutManager launcherLayout = new GridLayoutManager(ctx, 2);
        // Two-column grids whose per-item span sizes are looked up from each adapter through
        // AdapterSpanLookup.
        launcherLayout.setSpanSizeLookup(new AdapterSpanLookup(launcherAdapter, (byte) 1));
        launcherList.setLayoutManager(launcherLayout);
        // Each list shows its adapter wrapped with the ad manager; the two wrappers get different
        // third arguments, -1 and 3.
        launcherList.setAdapter(new AdWrappingAdapter(adManager, launcherAdapter, -1, 0));
        GridLayoutManager systemLayout = new GridLayoutManager(ctx, 2);
        systemLayout.setSpanSizeLookup(new AdapterSpanLookup(systemAdapter, (byte) 1));
        systemList.setLayoutManager(systemLayout);
        systemList.setAdapter(new AdWrappingAdapter(adManager, systemAdapter, 3, 0));
        AdSlot galleryAd = new AdSlot(adManager, (ViewGroup) content.findViewById(R.id.widget_picker_gallery_ad));
        ArrayList slots = adManager.slots;
        // The gallery ad slot is added to the manager's slots only if no equal slot is already
        // there, and it is attached either way.
        if (!slots.contains(galleryAd)) {
            slots.add(galleryAd);
        }
        galleryAd.attach();
        // The controller receives the launcher adapter, both sheet layers and the dim view, which
        // bindGalleryCard later reads back from it.
        galleryController = new WidgetPickerGalleryController(ctx, this, launcherAdapter, sheetDetail, sheetBack, content.findViewById(R.id.widget_picker_back_dim), new DetailHost(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this, (byte) 17));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this, (byte) 2));
        clearButton.setOnClickListener(new PickerClickListener(this, (byte) 0));
        cancelButton.setOnClickListener(new PickerClickListener(this, (byte) 1));
        listener = new PickerClickListener(this, (byte) 2);
        content.findViewById(R.id.widget_picker_gallery_card).setOnClickListener(listener);
        content.findViewById(R.id.widget_picker_gallery_open).setOnClickListener(listener);
        watchFacesButton = content.findViewById(R.id.widget_picker_watch_faces);
        watchFacesButton.setOnClickListener(new PickerClickListener(this, (byte) 3));
        tabs = new View[]{content.findViewById(R.id.widget_picker_tab_gallery), content.findViewById(R.id.widget_picker_tab_launcher), content.findViewById(R.id.widget_picker_tab_system)};

        // Each tab's listener carries its index i, which matches the TAB_ constants.
        for (int i = 0; i < tabs.length; i++) tabs[i].setOnClickListener(new AmountClickListener(this, i, (byte) 4));
        // Called only after every view and adapter it touches has been set.
        selectTab(tabIndex);
        dialog.d().b(new SettingsTask(this, (byte) 0));
        // Content height, peek height and the expanded state all use the same h; with
        // skipCollapsed, a downward swipe does not stop at a collapsed state.
        int h = Math.round(ctx.getResources().getDisplayMetrics().heightPixels * DIALOG_HEIGHT_FRACTION);
        content.getLayoutParams().height = h;
        View sheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            // The sheet's own background is made fully transparent, so the rounded backgrounds
            // from applySheetBackground are the visible edge.
            sheet.setBackgroundColor(0);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            behavior.setPeekHeight(h);
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        dialog.setOnDismissListener(new DismissListener(this, (byte) 12));
        dialog.show();
        // Blur is applied to the dialog's window after show.
        setWindowBlur(blurEnabled);
        // Loading starts last, on its own named thread, once the sheet has been shown.
        new Thread(new WidgetLoaderTask(this, (byte) 1), "widget_picker_load").start();
    }
}
