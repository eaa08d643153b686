/*
 * One layout-change listener class serves several screens. The type byte picks a branch, and
 * target is cast to that branch's owner. Most branches compare the new left, top, right and bottom
 * with the old ones and react only to the change they care about, often by posting work to run
 * after the current layout pass. Types 0 to 7 have their own branches, and any other value falls
 * to the default branch, which updates a FocusController.
 */
package unnamed;

import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.ClockSettingsActivity;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.panel.SearchPanel;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    // Selects which target this listener serves
    public final byte type;

    /**
     * Cast in onLayoutChange to the class that type selects; a mismatch throws ClassCastException
     * on the first layout change.
     */
    public final Object target;

    public LayoutChangeListener(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.type) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // Only a change of width or height counts. Moving a view from 0..100 to 10..110
                // keeps both widths at 100 and posts nothing.
                if (i3 - i != i7 - i5 || i4 - i2 != i8 - i6) {
                    // Posting defers the carousel work until the current layout pass is over.
                    view.post(new DismissAction(carouselLayoutManager, (byte) 9));
                    return;
                }
                return;
            case 1:
                ClockSettingsActivity clockSettingsActivity = (ClockSettingsActivity) this.target;
                int[] presets = ClockSettingsActivity.PRESETS;
                // Scale is the smaller side minus 24dp, divided by 120dp, clamped to 1.0..2.2. At
                // density 1 with a 300×400 view, (300−24)/120 = 2.3, which is clamped to 2.2.
                float max3 = Math.max(1.0f, Math.min(2.2f, (float) (Math.min(i3 - i, i4 - i2) - clockSettingsActivity.dp(24)) / clockSettingsActivity.dp(120)));
                clockSettingsActivity.clockPreview.setScaleX(max3);
                clockSettingsActivity.clockPreview.setScaleY(max3);
                return;
            case 2:
                ((GameBoardView) this.target).invalidate();
                return;
            case 3:
                LauncherSettingsActivity launcherSettingsActivity = (LauncherSettingsActivity) this.target;
                int[] iArr = LauncherSettingsActivity.SECTION_ICONS;
                // Only a width change refits the rail labels; a change in height alone does
                // nothing.
                if (i3 - i != i7 - i5) {
                    float f = launcherSettingsActivity.getResources().getDisplayMetrics().density;
                    // The width left for text is the view width minus the rail's horizontal
                    // padding and 40dp.
                    float availableWidth = (i3 - i) - launcherSettingsActivity.railList.getPaddingLeft() - launcherSettingsActivity.railList.getPaddingRight() - 40.0f * f;
                    // A rail with no room for text keeps its current text size.
                    if (availableWidth <= 0.0f) {
                        return;
                    }
                    TextPaint textPaint = new TextPaint(1);
                    textPaint.setTypeface(LocaleHelper.getTypeface(launcherSettingsActivity, null));
                    // The lower limit is 12sp converted to pixels; unit 2 is TypedValue's sp unit.
                    float applyDimension = TypedValue.applyDimension(2, 12.0f, launcherSettingsActivity.getResources().getDisplayMetrics());
                    float dimension = launcherSettingsActivity.getResources().getDimension(R.dimen.lset_rail_text);
                    // Shrink the label text until the widest word fits the rail
                    while (dimension > applyDimension) {
                        textPaint.setTextSize(dimension);
                        float f3 = 0.0f;
                        for (String str : launcherSettingsActivity.railLabels) {
                            // Each word is measured on its own because a label can wrap between
                            // words, so only the widest single word has to fit.
                            for (String str2 : str.split("\\s+")) {
                                f3 = Math.max(f3, textPaint.measureText(str2));
                            }
                        }
                        if (f3 <= availableWidth) {
                            break;
                        }
                        // Each step shrinks the size by half a dp, which is 1px at density 2.
                        dimension -= f / 2.0f;
                    }
                    RailAdapter railAdapter = launcherSettingsActivity.railAdapter;
                    // The last step can drop below the 12sp floor, so the result is clamped back
                    // up to it.
                    float max4 = Math.max(dimension, applyDimension);
                    // If the size is unchanged, the adapter is left alone and nothing is posted.
                    if (railAdapter.textSize == max4) {
                        return;
                    }
                    railAdapter.textSize = max4;
                    // The refresh is posted so that it runs after this layout pass rather than
                    // inside it.
                    launcherSettingsActivity.railList.post(new SettingsTask(launcherSettingsActivity, (byte) 1));
                    return;
                }
                return;
            case 4:
                MainActivity mainActivity = (MainActivity) this.target;
                boolean z = MainActivity.isRunning;
                // Reacts to a change in the top or bottom edge only when no layout transition is
                // set and the panel is visible (0 is View.VISIBLE). Both panels are then
                // repositioned.
                if (mainActivity.contentLayout.getLayoutTransition() == null && (i2 != i6 || i4 != i8) && mainActivity.panelView.getVisibility() == 0) {
                    mainActivity.updatePanelPosition(mainActivity.firstPanel);
                    mainActivity.updatePanelPosition(mainActivity.secondPanel);
                    return;
                }
                return;
            case 5:
                SearchPanel searchPanel = (SearchPanel) this.target;
                String[] strArr = SearchPanel.CATEGORIES;
                // A width change posts work to the results view, to run after this layout pass.
                if (i3 - i != i7 - i5) {
                    searchPanel.resultsView.post(new SearchPanelTask(searchPanel, (byte) 2));
                    return;
                }
                return;
            case 6: {
                // The explorer's content frame: a new width gives the grid a new column count.
                FileListFragment explorer = (FileListFragment) this.target;
                // The recycler view may not exist yet, or may use another layout manager; in
                // either case the span count is left alone.
                if (i3 - i != i7 - i5 && explorer.recyclerView != null
                        && explorer.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    ((GridLayoutManager) explorer.recyclerView.getLayoutManager()).setSpanCount(explorer.getSpanCount());
                }
                return;
            }
            case 7: {
                // The explorer's command bar: a new width decides again which commands fit.
                FileListFragment explorer = (FileListFragment) this.target;
                if (i3 - i != i7 - i5) {
                    // Removing the task before posting it leaves at most one pending run on this
                    // view, so several width changes in one frame lead to one recompute.
                    view.removeCallbacks(explorer.commandBarTask);
                    view.post(explorer.commandBarTask);
                }
                return;
            }
            default:
                ((FocusController) this.target).update();
                return;
        }
    }
}
