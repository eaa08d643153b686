/*
 * Turns a press on an app entry into a drag of that app when the press moves far enough after
 * cacheReady has been set outside this class. Per-gesture state lives in the shared
 * AppsListAdapter (press flags, down coordinates, handler, scale-back animation), while the
 * MainActivity holds the drag itself: the dragged app, the drag mode and a floating icon overlay.
 * A down event arms a task delayed 500 ms. A move beyond 20 px either cancels pending tasks or
 * starts the drag. Up or cancel drops the app or resets the flags.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;

import java.util.concurrent.RejectedExecutionException;

public final class DragTouchListener implements View.OnTouchListener {
    /**
     * Shared gesture state: listeners built with the same adapter read and write the same flags
     * and coordinates.
     */
    public final AppsListAdapter dragState;
    public final AppDetail appDetail;
    /**
     * Holder whose itemView plays the scale-back animation when a press ends or moves off.
     */
    public final AppViewHolder host;

    public DragTouchListener(AppsListAdapter appsListAdapter, AppDetail appDetail, AppViewHolder appViewHolder) {
        this.dragState = appsListAdapter;
        this.appDetail = appDetail;
        this.host = appViewHolder;
    }

    /**
     * Returns true only while a drag is running or being dropped, so taps and short presses still
     * reach the view's own click handling; holder.activity must be a MainActivity, because several
     * branches cast it.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View view = this.host.itemView;
        AppsListAdapter holder = this.dragState;
        Animation animation = holder.scaleBackAnim;
        Handler handler = holder.handler;
        Activity curContext = holder.activity;
        int pressedX = (int) event.getRawX();
        int pressedY = (int) event.getRawY();
        // Action codes are MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel.
        switch (event.getAction()) {
            case 0: {
                holder.location[0] = pressedX;
                holder.location[1] = pressedY;
                holder.downX = event.getRawX();
                holder.downY = event.getRawY();
                holder.cacheReady = false;
                holder.clicksEnabled = false;
                // The delayed task runs 500 ms after the press unless a move, up or cancel clears
                // the handler first.
                handler.postDelayed(new BackgroundTask5((byte) 16, this, v, false), 500L);
                return false;
        }
        case 2: {
                // Movement of more than 20 px on either axis from the down point ends the pressed
                // look; for example, down at (100, 300) and a move to (100, 325) gives 25 on y and
                // plays the animation.
                if (holder.pressed && (Math.abs(holder.location[0] - pressedX) > 20.0f || Math.abs(holder.location[1] - pressedY) > 20.0f)) {
                    view.startAnimation(animation);
                    holder.pressed = false;
                }
                float x = Math.abs(event.getRawX() - holder.downX);
                float y = Math.abs(event.getRawY() - holder.downY);
                // Without cacheReady no drag may start: an active drag keeps following the finger,
                // otherwise a 20 px move cancels the pending delayed task.
                if (!holder.cacheReady) {
                    if (holder.clicksEnabled) {
                        ((MainActivity) curContext).moveDragOverlay(event.getRawX(), event.getRawY());
                        return true;
                    }
                    if (x > 20.0f || y > 20.0f) {
                        // removeCallbacksAndMessages(null) clears every pending task on this
                        // shared handler, not only the one posted on down.
                        handler.removeCallbacksAndMessages(null);
                        holder.cacheReady = false;
                    }

                    return false;
                }

                // clicksEnabled false here means the drag has not started yet; once it is true,
                // later moves skip to the overlay update at the end of this case.
                if (!holder.clicksEnabled) {
                    // Moved far enough after the delayed press: start dragging this app
                    if (x > 20.0f || y > 20.0f) {
                        holder.clicksEnabled = true;
                        AppDetail detail = this.appDetail;
                        Log.d("DragStartMenu", "Drag started for: " + detail.label);
                        MainActivity activity = (MainActivity) curContext;
                        Log.d("DragStartMenu", "Starting drag for: " + detail.label);
                        activity.onDragStarting();
                        activity.isDragging = true;
                        activity.draggedApp = detail;
                        activity.setDragMode(true);
                        DialogUtils.dismissPopup();
                        activity.onDragStarted();
                        try {
                            // The overlay is attached to the android.R.id.content root, and
                            // FrameLayout parameters are used for it below.
                            ViewGroup rootLayout = (ViewGroup) activity.findViewById(android.R.id.content);
                            if (rootLayout == null) {
                                Log.e("DragOverlay", "Root layout is null!");
                            } else if (activity.isDragging) {
                                activity.dragOverlay = new ImageView(activity);
                                activity.dragOverlay.setTag("drag_overlay");
                                // Icons come from the image loader when one exists, keyed by the
                                // label, user id and package joined together; the package
                                // manager's application icon is the fallback.
                                ImageLoader imageLoader = activity.imageLoader;
                                if (imageLoader != null) {
                                    try {
                                        Uri uri = AppIconFetcher.iconUri(detail.label + detail.userId + detail.pkg);
                                        ImageLoadRequest imageLoadRequest = new ImageLoadRequest(imageLoader, uri);
                                        imageLoadRequest.into(activity.dragOverlay, new ComputeHolder((byte)8, activity, detail, false));
                                    } catch (RejectedExecutionException e) {
                                        // If the loader refuses the request, the package manager
                                        // icon is used instead; a failure there is only logged and
                                        // the overlay stays without an image.
                                        Log.e("DragOverlay", "Picasso instance was shut down", e);
                                        try {
                                            PackageManager pm = activity.getPackageManager();
                                            Drawable icon = pm.getApplicationIcon(detail.pkg);
                                            activity.dragOverlay.setImageDrawable(icon);
                                            activity.onDragIconReady();
                                        } catch (Exception ex) {
                                            Log.e("DragOverlay", "Failed to load default icon after RejectedExecutionException: " + ex.getMessage());
                                        }
                                    }
                                } else {
                                    try {
                                        PackageManager pm = activity.getPackageManager();
                                        Drawable icon = pm.getApplicationIcon(detail.pkg);
                                        activity.dragOverlay.setImageDrawable(icon);
                                        activity.onDragIconReady();
                                    } catch (Exception e) {
                                        Log.e("DragOverlay", "Failed to load icon from package manager: " + e.getMessage());
                                    }
                                }

                                int size = (int) DialogUtils.dpToPx(72, activity);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                                activity.dragOverlay.setLayoutParams(params);
                                activity.dragOverlay.setElevation(DialogUtils.dpToPx(8, activity));
                                activity.dragOverlay.setScaleX(1.2f);
                                activity.dragOverlay.setScaleY(1.2f);
                                activity.dragOverlay.setAlpha(0.9f);
                                rootLayout.addView(activity.dragOverlay);
                                // Center the scaled overlay on the last known touch point
                                if (activity.lastTouchX > 0 || activity.lastTouchY > 0) {
                                    // Example: if dpToPx(72) gives 144, the scaled size is 172.8,
                                    // so a last touch at (500, 800) places the overlay at (413.6,
                                    // 713.6); if both coordinates are 0 or less, the position is
                                    // left to the moveDragOverlay call that follows.
                                    float iconSize = DialogUtils.dpToPx(72, activity);
                                    float scaledSize = iconSize * 1.2f;
                                    float startX = activity.lastTouchX - (scaledSize / 2);
                                    float startY = activity.lastTouchY - (scaledSize / 2);
                                    activity.dragOverlay.setX(startX);
                                    activity.dragOverlay.setY(startY);
                                    Log.d("DragOverlay", "Initial position set: x=" + startX + ", y=" + startY);
                                }
                                Log.d("DragOverlay", "Drag overlay created");
                            }
                        } catch (Exception e) {
                            Log.e("DragOverlay", "Error creating drag overlay: " + e.getMessage());
                            Logger3.d("MainActivity", e);
                        }
                        ((MainActivity) curContext).moveDragOverlay(event.getRawX(), event.getRawY());
                        // Stops the parent from intercepting the rest of the gesture, so a
                        // scrolling container cannot take over the drag; it is released again on
                        // up or cancel.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                }
                ((MainActivity) curContext).moveDragOverlay(event.getRawX(), event.getRawY());
                return true;
            }
            // Up and cancel are handled identically: the drag is dropped at the final raw point if
            // either this listener or the activity says a drag is active.
            case 1: {
                if (holder.pressed) {
                    holder.pressed = false;
                    view.startAnimation(animation);
                }
                // Clearing the handler here keeps the delayed task from firing after the finger
                // has lifted.
                handler.removeCallbacksAndMessages(null);
                if (holder.clicksEnabled || ((MainActivity) curContext).isDragging) {
                    ((MainActivity) curContext).dropDraggedApp(event.getRawX(), event.getRawY());
                    holder.clicksEnabled = false;
                    holder.cacheReady = false;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                // No drag took place: the flags are reset, and returning false lets the view's own
                // handling process the up event.
                holder.cacheReady = false;
                holder.clicksEnabled = false;
                return false;
            }
            case 3: {
                if (holder.pressed) {
                    holder.pressed = false;
                    view.startAnimation(animation);
                }
                handler.removeCallbacksAndMessages(null);
                if (holder.clicksEnabled || ((MainActivity) curContext).isDragging) {
                    ((MainActivity) curContext).dropDraggedApp(event.getRawX(), event.getRawY());
                    holder.clicksEnabled = false;
                    holder.cacheReady = false;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                holder.cacheReady = false;
                holder.clicksEnabled = false;
                return false;
            }
            default:
                return false;
        }
    }
}
