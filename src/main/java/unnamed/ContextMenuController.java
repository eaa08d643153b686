/*
 * Drives a popup menu for one home-screen widget item. The constructor inflates the layout, wires
 * the header row as a click target tagged -1 and empties the entry container. viewItem and actions
 * are expected to be filled before use, with each entry view tagged with its index in actions.
 * onClick reads the tag: -1 opens the system app-details screen for the widget's provider package,
 * a valid index runs the action chosen by that entry's enum ordinal, and any other value does
 * nothing. Every click ends by clearing the entries and asking the home screen to hide the menu.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.ClockSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.launcher.watchfacekit.ui.WatchFacePickerActivity;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

public final class ContextMenuController implements View.OnClickListener {
    /**
     * The item the menu acts on. Actions 0, 1 and 2 dereference it without a null check, so it
     * must be set before one of those entries is clicked.
     */
    public ViewItem viewItem;
    public final LinearLayout backgroundView;
    public final LinearLayout itemsContainer;
    public final TextView titleView;
    public final View systemWidgetIcon;
    /**
     * WidgetMenuItem values in entry order. An entry view's tag is its index into this list.
     */
    public final ArrayList actions = new ArrayList();
    public final MainActivity activity;
    public final HomeScreenView homeScreen;
    public final View rootView;

    public ContextMenuController(MainActivity mainActivity, HomeScreenView homeScreenView) {
        this.activity = mainActivity;
        this.homeScreen = homeScreenView;
        // Inflated with no parent, so rootView stays detached until something adds it to a window
        // or view.
        View inflate = LayoutInflater.from(mainActivity).inflate(R.layout.context_menu, null, false);
        this.rootView = inflate;
        this.itemsContainer = (LinearLayout) inflate.findViewById(R.id.menu_container);
        this.backgroundView = (LinearLayout) inflate.findViewById(R.id.ll_blur_menu);
        View findViewById = inflate.findViewById(R.id.ll_main);
        this.titleView = (TextView) inflate.findViewById(R.id.item_label);
        this.systemWidgetIcon = inflate.findViewById(R.id.item_info);
        LinearLayout linearLayout = (LinearLayout) findViewById;
        linearLayout.setOnClickListener(this);
        // -1 keeps the header's tag outside the 0-based range used for entries.
        linearLayout.setTag(-1);
        this.itemsContainer.removeAllViews();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeItem homeItem;
        HomeItem homeItem2;
        ArrayList arrayList = this.actions;
        MainActivity mainActivity = this.activity;
        HomeScreenView homeScreenView = this.homeScreen;
        // Every clickable view must carry an Integer tag. A null tag or a tag of another type
        // makes this unboxing cast throw.
        int intValue = (Integer) view.getTag();
        int[] iArr = null;
        // tag -1 marks the header row, which opens the app details of the widget's provider
        if (intValue == -1) {
            if (this.viewItem != null) {
                MainActivity mainActivity2 = this.activity;
                ViewItem viewItem = this.viewItem;
                ThreadPoolExecutor threadPoolExecutor = DesktopItemUtils.executor;
                AppWidgetProviderInfo appWidgetProviderInfo = null;
                // Provider info is looked up only for system widgets. For any other item
                // componentName stays null, and the click just closes the menu.
                if (viewItem != null && viewItem.isSystemWidget) {
                    appWidgetProviderInfo = DesktopItemUtils.getWidgetInfo(mainActivity2, viewItem);
                }
                ComponentName componentName;
                if (appWidgetProviderInfo == null || (componentName = appWidgetProviderInfo.provider) == null) {
                    componentName = null;
                }
                String packageName = componentName != null ? componentName.getPackageName() : null;
                if (packageName != null && !packageName.isEmpty()) {
                    try {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setFlags(268435456);
                        intent.setData(Uri.parse("package:".concat(packageName)));
                        mainActivity.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        mainActivity.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
                    }
                }
            }
        } else if (intValue >= 0 && intValue < arrayList.size()) {
            // menu entries are dispatched by their enum position
            switch (((WidgetMenuItem) arrayList.get(intValue)).ordinal()) {
                case 0:
                    // Hands the widget id to the activity for handling.
                    mainActivity.onWidgetMenuSelected(this.viewItem.widgetId);
                    break;
                case 1:
                    ViewItem viewItem2 = this.viewItem;
                    HomeScreenView homeScreenView2 = mainActivity.homeScreenView;
                    if (homeScreenView2 != null) {
                        homeScreenView2.dismissPopups();
                    }
                    String str4 = viewItem2.url;
                    int i = viewItem2.widgetId;
                    LoadingFooter loadingFooter2 = DesignLookup.cache;
                    // The picker gets the item's url and widget id as extras and is launched
                    // through startActivityForResultSafe.
                    Intent putExtra = new Intent(mainActivity, WatchFacePickerActivity.class).putExtra("com.launcher.watchfacekit.INSTANCE", str4).putExtra("com.launcher.watchfacekit.WIDGET_ID", i);
                    putExtra.getClass();
                    LauncherUtil.startActivityForResultSafe(79, mainActivity, putExtra);
                    break;
                case 2:
                    String str2 = this.viewItem.url;
                    LoadingFooter loadingFooter = DesignLookup.cache;
                    DesignInfo findDesignInfo = DesignLookup.findDesignInfo(str2);
                    // When no design info exists for the url, this case ends silently, with no
                    // toast.
                    if (findDesignInfo != null) {
                        boolean opened = false;
                        // Tries storeUrl, then fallbackUrl. Blank entries are skipped, a start
                        // that throws ActivityNotFoundException moves on to the next, and the
                        // first successful start ends the loop. For example, a blank storeUrl and
                        // a resolvable fallbackUrl opens the fallback.
                        for (Object candidate : CollectionUtils.asList(new String[]{findDesignInfo.storeUrl, findDesignInfo.fallbackUrl})) {
                            String str3 = (String) candidate;
                            if (!StringUtils.isBlank(str3)) {
                                try {
                                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str3)).addFlags(268435456));
                                    opened = true;
                                    break;
                                } catch (ActivityNotFoundException unused2) {
                                }
                            }
                        }
                        // Reached only when both urls were blank or neither could be opened.
                        if (!opened) {
                            Toast.makeText(mainActivity, R.string.wf_watch_no_store, 0).show();
                        }
                    }
                    break;
                case 3:
                    mainActivity.startActivity(new Intent(mainActivity, ClockSettingsActivity.class));
                    break;
                case 4:
                    ViewItem viewItem4 = this.viewItem;
                    if (viewItem4 == null) {
                        homeItem2 = null;
                    } else {
                        // Resets the item's size. The item is found again by widget id, and
                        // nothing is resized if the item or its view is absent.
                        homeItem2 = homeScreenView.findItemByWidgetId(viewItem4.widgetId);
                    }
                    if (homeItem2 != null) {
                        HomeItemViews viewManager = homeScreenView.itemViews;
                        HomeScreenView homeScreenView3 = viewManager.homeScreen;
                        View view2 = (View) viewManager.views.get(homeItem2);
                        if (view2 != null) {
                            // Items passing isAtLeastThreshold get a size derived from their
                            // aspect ratio, clamped to the grid and centred on their current
                            // centre. All other items go back to a default size.
                            if (ItemLayoutUtils.isAtLeastThreshold(homeItem2)) {
                                ArrayList arrayList2 = homeScreenView3.items;
                                HomeGrid homeGrid = homeScreenView3.grid;
                                float f = homeScreenView3.getResources().getDisplayMetrics().density;
                                if (ItemLayoutUtils.isAtLeastThreshold(homeItem2) && ItemLayoutUtils.hasPositiveDimensions(homeGrid)) {
                                    float aspectRatio = ItemLayoutUtils.getAspectRatio(homeItem2);
                                    // The size starts from scaledValue of the aspect ratio with
                                    // 2.0 and is then limited by clampScaledSize. The result holds
                                    // width at index 0 and height at index 1.
                                    int[] clampScaledSize = ItemLayoutUtils.clampScaledSize(PrefsUtil.scaledValue(aspectRatio, 2.0f, 1), 2, aspectRatio, homeGrid);
                                    FolderTarget center = ItemLayoutUtils.getCenterPosition(homeItem2, homeGrid, f);
                                    int centerX = center.x;
                                    // Each centre coordinate is clamped against the grid extent
                                    // and the new span on that axis.
                                    int f3 = GridMath.clamp(homeGrid.width, clampScaledSize[0], centerX, 0);
                                    int centerY = center.y;
                                    int f4 = GridMath.clamp(homeGrid.height, clampScaledSize[1], centerY, 0);
                                    boolean applied = ItemLayoutUtils.applyLayout(homeItem2, homeGrid, new FolderTarget(f4, f3, clampScaledSize[0], clampScaledSize[1]), clampScaledSize[0], clampScaledSize[1], f);
                                    boolean fitted = ItemLayoutUtils.fitItemIntoSpace(homeItem2, arrayList2, homeGrid, f);
                                    // Both calls run before this test, so fitting is tried even
                                    // when applyLayout reports no change. The view is refreshed
                                    // and the item saved only if either call changed something.
                                    if (applied || fitted) {
                                        viewManager.updateView(homeItem2, view2, true);
                                        homeScreenView3.requestLayout();
                                        ActivityResolver.saveItem(homeScreenView, homeItem2);
                                    }
                                }
                            } else {
                                if (homeItem2.isWidget) {
                                    Context context = viewManager.context;
                                    ViewItem widgetItem = homeItem2.getViewItem();
                                    ThreadPoolExecutor threadPoolExecutor2 = DesktopItemUtils.executor;
                                    // Only system widgets get a size here: the provider's minimum
                                    // width and height, converted with convertDimension and raised
                                    // to at least 150 each, or 150 by 150 when there is no
                                    // provider info. For example, converted minimums of 110 and
                                    // 220 give 150 by 220. Other widgets leave iArr null and are
                                    // not resized.
                                    if (widgetItem.isSystemWidget) {
                                        AppWidgetProviderInfo widgetInfo = DesktopItemUtils.getWidgetInfo(context, widgetItem);
                                        if (widgetInfo == null) {
                                            iArr = new int[]{150, 150};
                                        } else {
                                            iArr = new int[2];
                                            int minWidth = (int) LauncherUtil.convertDimension(widgetInfo.minWidth, context);
                                            int minHeight = (int) LauncherUtil.convertDimension(widgetInfo.minHeight, context);
                                            iArr[0] = Math.max(minWidth, 150);
                                            iArr[1] = Math.max(minHeight, 150);
                                        }
                                    }
                                } else {
                                    // Non-widget items take the default size stored for their
                                    // kind. A kind with no entry gives null and no change.
                                    iArr = (int[]) viewManager.defaultSizes.get(homeItem2.kind);
                                }
                                // The offsets are reset, and the item relaid out and saved, only
                                // when the new size differs from the current width or height.
                                if (iArr != null && (iArr[0] != homeItem2.width || iArr[1] != homeItem2.height)) {
                                    homeItem2.width = iArr[0];
                                    homeItem2.height = iArr[1];
                                    homeItem2.offsetX = 0;
                                    homeItem2.offsetY = 0;
                                    viewManager.updateView(homeItem2, view2, true);
                                    homeScreenView3.relayoutItem(homeItem2);
                                    ActivityResolver.saveItem(homeScreenView, homeItem2);
                                }
                            }
                        }
                        ItemOverlay overlay = homeScreenView.itemOverlay;
                        // If the overlay is showing this same item, a task for it is posted. The
                        // task runs on a later turn of the home screen's message queue, not inside
                        // this click.
                        if (overlay != null && overlay.getItem() == homeItem2) {
                            ItemOverlay currentOverlay = homeScreenView.itemOverlay;
                            Objects.requireNonNull(currentOverlay);
                            homeScreenView.post(new DispatchRunnable2(currentOverlay, (byte) 16));
                        }
                    }
                    break;
                case 5:
                    ViewItem viewItem3 = this.viewItem;
                    if (viewItem3 != null) {
                        homeItem = homeScreenView.findItemByWidgetId(viewItem3.widgetId);
                    } else {
                        homeItem = null;
                    }
                    if (homeItem != null) {
                        homeScreenView.dismissPopups();
                        View itemView = homeScreenView.itemViews.getView(homeItem);
                        EndAction endAction = new EndAction(homeScreenView, homeItem, (byte) 4);
                        // The view fades to zero alpha and shrinks to 80% over 250 ms, and
                        // endAction runs when the animation ends. With no view, endAction runs at
                        // once, so the same end step happens either way.
                        if (itemView != null) {
                            itemView.animate().alpha(0.0f).scaleX(0.8f).scaleY(0.8f).setDuration(250L).setInterpolator(Interpolators.standard).withEndAction(new DispatchRunnable4(itemView, endAction, (byte) 22)).start();
                        } else {
                            endAction.run();
                        }
                    }
                    break;
            }
        }
        // Runs after every tag, including -1 and ignored indexes, so every click closes the menu.
        this.itemsContainer.removeAllViews();
        homeScreenView.hideContextMenu();
    }
}
