/*
 * A Runnable that does one of two unrelated jobs, chosen by kind. Kind 0 comes from the
 * FileListFragment constructor. It gathers total and free data-partition bytes, storage stats for
 * up to two paths and, if asked, media counts per category. It then posts a StorageStatsResult to
 * the given handler's thread. Kind 1 comes from the IntroActivity constructor. It sizes and places
 * a highlight overlay around a target view inside a container, can pulse it, and can show a small
 * marker at its top-left corner. The generic Object fields hold different things per kind, and run
 * casts them to match.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.calroro.computerlauncher2.activity.IntroActivity;

import java.io.File;
import java.util.EnumMap;

public final class MediaStatsTask implements Runnable {
    public final byte kind; // 0 = file stats, 1 = intro arrow
    /**
     * Holds the fragment for kind 0 or the activity for kind 1.
     */
    public final Object owner;
    public final Object viewOrFile;
    public final Object view1OrFile2;
    public final Object view2OrContext;
    public final Object view3OrHandler;
    /**
     * For kind 0 this turns on the media counts, and the constructor names it skipRefreshAnim. For
     * kind 1 it turns on the pulsing animation.
     */
    public final boolean animate;
    /**
     * For kind 0 it is passed to FileCategory.accepts for each row. For kind 1 a true value shows
     * the marker view overlayT.
     */
    public final boolean showCircle;

    public MediaStatsTask(IntroActivity activity, View arrow, View overlay, View overlayT, View boxes,
                          boolean transitioning, boolean zipLikely) {
        this.kind = 1;
        this.owner = activity;
        this.viewOrFile = arrow;
        this.view1OrFile2 = overlay;
        this.view2OrContext = overlayT;
        this.view3OrHandler = boxes;
        this.animate = transitioning;
        this.showCircle = zipLikely;
    }

    public MediaStatsTask(FileListFragment fragment, File path, File storagePath, boolean skipRefreshAnim,
                          Context context, boolean zipLikely, Handler handler) {
        this.kind = 0;
        this.owner = fragment;
        this.viewOrFile = path;
        this.view1OrFile2 = storagePath;
        this.animate = skipRefreshAnim;
        this.view2OrContext = context;
        this.showCircle = zipLikely;
        this.view3OrHandler = handler;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        boolean showCircle = this.showCircle;
        Object view3OrHandler = this.view3OrHandler;
        Object view2OrContext = this.view2OrContext;
        Object view1OrFile2 = this.view1OrFile2;
        Object viewOrFile = this.viewOrFile;
        Object owner = this.owner;
        // Any kind other than 0 falls to the intro branch.
        switch (kind) {
            case 0: {
                FileListFragment fragment = (FileListFragment) owner;
                File path = (File) viewOrFile;
                File storagePath = (File) view1OrFile2;
                Context context = (Context) view2OrContext;
                Handler handler = (Handler) view3OrHandler;

                boolean hasClip = FileListFragment.hasClip;

                long[] deviceStats;
                // Any RuntimeException while reading data-partition stats leaves both entries at
                // 0.
                try {
                    deviceStats = new long[2];
                    // Index 0 is the total from LauncherUtil, and index 1 is the bytes free to
                    // applications.
                    deviceStats[0] = LauncherUtil.getDataTotalBytes();
                    File file = Environment.getDataDirectory();
                    long availUserBytes;
                    if (file != null) {
                        android.os.StatFs statFs = new android.os.StatFs(file.getPath());
                        long blockSize = statFs.getBlockSize();
                        long availableBlocks = statFs.getAvailableBlocks();
                        // Both factors are already long, so the product cannot overflow int. For
                        // example, 4096-byte blocks times 1,000,000 available blocks gives
                        // 4,096,000,000.
                        availUserBytes = blockSize * availableBlocks;
                    } else {
                        // A null data directory reports 1 byte free rather than 0.
                        availUserBytes = 1L;
                    }
                    deviceStats[1] = availUserBytes;
                } catch (RuntimeException re) {
                    deviceStats = new long[]{0L, 0L};
                }

                // A null path gives null stats and no lookup.
                long[] pathStats = path != null ? FileListFragment.getStorageBytes(path) : null;
                long[] storagePathStats = storagePath != null ? FileListFragment.getStorageBytes(storagePath) : null;

                // The map stays empty when media counts are not requested.
                EnumMap<FileCategory, Integer> sortCounts = new EnumMap<>(FileCategory.class);
                boolean alsoMedia = animate;
                if (alsoMedia) {
                    // Only the first four entries of FileCategory.ALL are counted.
                    for (int i = 0; i < 4; i++) {
                        FileCategory sort = FileCategory.ALL[i];
                        int count;
                        // -1 marks a category that is not accessible, so it can be told apart from
                        // a category with 0 matches.
                        if (!sort.isAccessible(context)) {
                            count = -1;
                        } else {
                            count = 0;
                            // Counts the entries whose path passes the filter; a partial count is kept on failure.
                            try (Cursor cursor = sort.query(context, new String[]{"_data"})) {
                                if (cursor != null) {
                                    // If the _data column is absent, getColumnIndex gives -1 and
                                    // accepts receives null for every row.
                                    int dataCol = cursor.getColumnIndex("_data");
                                    while (cursor.moveToNext()) {
                                        if (FileCategory.accepts(dataCol >= 0 ? cursor.getString(dataCol) : null,
                                                showCircle)) {
                                            count++;
                                        }
                                    }
                                }
                            } catch (RuntimeException e) {
                                Logger3.d("MediaCategory", e);
                            }
                        }
                        sortCounts.put(sort, count);
                    }
                }

                // The result is posted even when reads failed, so it can carry zeros, nulls or
                // partial counts.
                handler.post(new StorageStatsResult(fragment, deviceStats, pathStats, path, storagePathStats,
                        storagePath, alsoMedia, sortCounts));
                return;
            }
            default: {
                // Positions the intro highlight around the target view.
                IntroActivity activity = (IntroActivity) owner;
                View arrow = (View) viewOrFile;
                View overlay = (View) view1OrFile2;
                View overlayT = (View) view2OrContext;
                View boxes = (View) view3OrHandler;
                boolean transitioning = animate;
                int[] size = IntroActivity.locationBuffer;
                // An arrow with zero width or height has not been laid out, so both overlays are
                // hidden and nothing is placed.
                if (arrow.getWidth() == 0 || arrow.getHeight() == 0) {
                    overlay.setVisibility(View.GONE);
                    overlayT.setVisibility(View.GONE);
                    return;
                }
                // The arrow's bounds start in its own coordinates and are converted to the
                // container's. This requires arrow to be a descendant of boxes.
                Rect rect = new Rect(0, 0, arrow.getWidth(), arrow.getHeight());
                ((ViewGroup) boxes).offsetDescendantRectToMyCoords(arrow, rect);
                int paddingLeft = boxes.getPaddingLeft();
                int paddingRight = boxes.getPaddingRight();
                int paddingTop = boxes.getPaddingTop();
                int paddingBottom = boxes.getPaddingBottom();
                // The 2 dp overlap widens the box on every side so the highlight surrounds the
                // target.
                int overlap = activity.dpToPx(2);

                // The limits are the container's inner size, and the margins are measured from its
                // padding edge.
                int maxX = boxes.getWidth() - paddingLeft - paddingRight;
                int maxY = boxes.getHeight() - paddingTop - paddingBottom;

                // Example with rect 100,50 to 180,110, padding 16 and overlap 4: before clamping,
                // left is 80, top 30, right 168 and bottom 98. Right and bottom take dstLeft and
                // dstTop as their lower bounds.
                int dstLeft = IntroActivity.clamp(rect.left - overlap - paddingLeft, 0, maxX);
                int dstTop = IntroActivity.clamp(rect.top - overlap - paddingTop, 0, maxY);
                int dstRight = IntroActivity.clamp(rect.right + overlap - paddingLeft, dstLeft, maxX);
                int dstBottom = IntroActivity.clamp(rect.bottom + overlap - paddingTop, dstTop, maxY);
                boolean show = true;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) overlay.getLayoutParams();
                // 51 is Gravity.TOP | Gravity.LEFT (48 | 3), so the margins position the overlay
                // from the top-left corner.
                params.gravity = 51;
                params.width = dstRight - dstLeft;
                params.height = dstBottom - dstTop;
                params.leftMargin = dstLeft;
                params.topMargin = dstTop;
                overlay.setLayoutParams(params);
                overlay.setVisibility(View.VISIBLE);
                if (transitioning) {
                    // Alpha runs from 1.0 to 0.4 over 850 ms. A repeat count of -1 is
                    // Animation.INFINITE and mode 2 is Animation.REVERSE, so the overlay fades
                    // down and back up without end.
                    Animation animation = new AlphaAnimation(1.0f, 0.4f);
                    animation.setDuration(850L);
                    animation.setRepeatCount(-1);
                    animation.setRepeatMode(2);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    overlay.startAnimation(animation);
                } else {
                    // Stops any pulse left over from an earlier run in which transitioning was
                    // true.
                    overlay.clearAnimation();
                }
                // show starts true and is set false only by showCircle, so the marker appears only
                // when showCircle is set.
                if (showCircle) {
                    show = false;
                }
                if (show) {
                    overlayT.setVisibility(View.GONE);
                } else {
                    // The margins center the marker on the highlight's top-left corner, and the
                    // clamp limits keep its box inside the container. For example, a 45 px marker
                    // with dstLeft 80 gets a left margin of 80 - 22 = 58.
                    int circleSize = activity.dpToPx(15);
                    FrameLayout.LayoutParams tParams = (FrameLayout.LayoutParams) overlayT.getLayoutParams();
                    tParams.gravity = 51;
                    tParams.width = circleSize;
                    tParams.height = circleSize;
                    int centerX = dstLeft - (circleSize / 2);
                    tParams.leftMargin = IntroActivity.clamp(centerX, 0, maxX - circleSize);
                    int centerY = dstTop - (circleSize / 2);
                    tParams.topMargin = IntroActivity.clamp(centerY, 0, maxY - circleSize);
                    overlayT.setLayoutParams(tParams);
                    overlayT.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
