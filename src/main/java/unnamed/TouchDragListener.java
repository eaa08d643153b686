/*
 * Turns a touch on a taskbar item into a drag once the pointer has moved more than 12 dp from
 * where it went down. Per-touch state lives in the view holder, and the drag itself lives in
 * MainActivity. Down records the raw position, while up and cancel clear touchTracking. A move
 * acts only while touchTracking is true, and this listener only ever clears that flag. When a drag
 * starts, the activity records the entry, its index and an AppDetail copy of it, marks the drag
 * active, and shows a bitmap snapshot of the view at the pointer.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;

/**
 * Starts dragging a taskbar item once the pointer moves far enough after touching it.
 */
public final class TouchDragListener implements View.OnTouchListener {
    public final PickerAdapter owner;
    public final TaskbarViewHolder dragState;

    public TouchDragListener(PickerAdapter pickerAdapter, TaskbarViewHolder taskbarViewHolder) {
        this.owner = pickerAdapter;
        this.dragState = taskbarViewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Activity activity = (Activity) this.owner.context;
        int actionMasked = motionEvent.getActionMasked();
        TaskbarViewHolder taskbarViewHolder = this.dragState;
        // Action codes as defined by MotionEvent: 0 down, 1 up, 2 move, 3 cancel.
        switch (actionMasked) {
            case 0:
                taskbarViewHolder.touchTracking = false;
                taskbarViewHolder.downRawX = motionEvent.getRawX();
                taskbarViewHolder.downRawY = motionEvent.getRawY();
                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // still receives it.
                return false;
            case 1:
            case 3:
                taskbarViewHolder.touchTracking = false;
                return false;
            case 2:
                if (!taskbarViewHolder.touchTracking) {
                    return false;
                }
                float rawX = motionEvent.getRawX() - taskbarViewHolder.downRawX;
                float rawY = motionEvent.getRawY() - taskbarViewHolder.downRawY;
                // The threshold is 12 dp in pixels. On a density-3 screen the pointer must move
                // more than 36 px, so dx 30 and dy 25 (about 39 px) start the drag.
                if (Math.hypot(rawX, rawY) <= activity.getResources().getDisplayMetrics().density * 12.0f) {
                    return false;
                }
                // Tracking is cleared first, so further moves in the same gesture cannot start a
                // second drag.
                taskbarViewHolder.touchTracking = false;
                view.setPressed(false);
                MainActivity mainActivity = (MainActivity) activity;
                // When b() returns a negative value, no drag starts, but the move is still
                // consumed.
                int originalPosition = taskbarViewHolder.b();
                float rawX2 = motionEvent.getRawX();
                float rawY2 = motionEvent.getRawY();
                if (originalPosition >= 0) {
                    // The index must fall inside taskbarItems, and no drag may already be active;
                    // gap entries are never dragged.
                    if (originalPosition < mainActivity.taskbarItems.size() && !mainActivity.taskbarDragActive) {
                        AppEntry appEntry = (AppEntry) mainActivity.taskbarItems.get(originalPosition);
                        if (!PickerAdapter.isTaskbarGap(appEntry)) {
                            LauncherUtil.dismissPopup();
                            mainActivity.prepareTaskbarDrag();
                            mainActivity.draggedTaskbarItem = appEntry;
                            mainActivity.draggedTaskbarIndex = originalPosition;
                            mainActivity.taskbarDragActive = true;
                            mainActivity.draggedAppDetail = new AppDetail(appEntry.label, appEntry.packageName, appEntry.activityName, appEntry.iconPath, appEntry.type, appEntry.extra);
                            mainActivity.setTaskbarDragging(true);
                            PickerAdapter pickerAdapter = mainActivity.pickerAdapter;
                            if (pickerAdapter != null) {
                                pickerAdapter.setAppliedItem(appEntry);
                            }
                            mainActivity.dragRawX = rawX2;
                            mainActivity.dragRawY = rawY2;
                            // Math.max(1, ...) keeps createBitmap from rejecting a zero width or
                            // height when the view has not been laid out.
                            Bitmap createBitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
                            view.draw(new Canvas(createBitmap));
                            mainActivity.showDragPreview(createBitmap);
                            // The preview is placed at the pointer at once, without waiting for
                            // the next move event.
                            mainActivity.moveDragPreview(rawX2, rawY2);
                        }
                    }
                    // Once the threshold is passed, the move is consumed whether or not a drag
                    // started.
                    return true;
                }
                mainActivity.getClass();
                return true;
            default:
                return false;
        }
    }
}
