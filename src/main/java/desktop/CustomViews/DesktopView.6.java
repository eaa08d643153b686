package desktop.CustomViews;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.DesktopUtils;
import unnamed.ScaleListener;
import unnamed.OkCallback;
import unnamed.ColorShader;
import unnamed.DimenUtils;
import unnamed.LauncherPrefs;
import unnamed.DesktopItem;
import unnamed.ResultCallback;
import unnamed.GestureListener;

public class DesktopView extends FrameLayout implements View.OnTouchListener,
          View.OnLongClickListener {

         /**
          * This lock is held only while mViews is copied in initializeViewItems.
          */
         final ReentrantLock lock;

         /**
          * decodeResource returns null for resources that are not bitmaps, such as vector
          * drawables. Those are loaded as a Drawable and rendered into a bitmap instead.
          */
         private void getDesktopItemIcon(int viewResource, DesktopItem desktopItem) {
                  desktopItem.icon = BitmapFactory.decodeResource(getResources(),
                            viewResource);
                  if (desktopItem.icon == null) {
                           try {
                                    // A resource id of 0 or below means there is no resource, so
                                    // nothing is looked up.
                                    if (viewResource > 0) {
                                             Drawable drawable = ResourcesCompat.getDrawable(
                                                       getResources(),
                                                       viewResource,
                                                       null
                                             );

                                             if (drawable != null) {
                                                      desktopItem.icon = DesktopUtils.drawableToBitmap(mContext, drawable);
                                             }
                                    }
                           } catch (Resources.NotFoundException e) {
                                    Log.e("ResourceError", "Drawable resource not found", e);
                           }
                  }
         }

         final synchronized void handleOrientation(boolean saveRequired, final boolean isPortrait, final int finalPageNo,
                                                   final OkCallback callback) {
                  // The completion callback runs only after the save has finished and the widgets
                  // are back in mViews. Without a save it runs at once.
                  if (saveRequired) {
                           // Widgets are taken out while the grid is laid out and saved, then put back
                           removeWidgetsFromList(new ResultCallback() {
                                    @Override
                                    public void onResult(ArrayList<DesktopItem> result) {
                                             calculateGridPositions(finalPageNo);
                                             DesktopUtils.saveData(mViews, !isPortrait, totalGridSize, finalPageNo, new OkCallback() {
                                                      @Override
                                                      public void onOk() {
                                                               if (isPortrait) {
                                                                        // The first-time flag is cleared per page, keyed by
                                                                        // the page number as a string, and only for the
                                                                        // orientation being handled.
                                                                        LauncherPrefs.setPortFirstTime(mContext, String.valueOf(finalPageNo), false);
                                                               } else {
                                                                        LauncherPrefs.setLandFirstTime(mContext, String.valueOf(finalPageNo), false);
                                                               }
                                                               // Widgets are appended after the saved grid items,
                                                               // so the grid entries keep the indexes they were
                                                               // saved with.
                                                               mViews.addAll(result);
                                                               callback.onOk();
                                                      }
                                             });
                                    }
                           });
                  } else {
                           callback.onOk();
                  }
         }

         final Context mContext;
         private GestureListener myGestureListener;
         private ScaleGestureDetector scaleGestureDetector;
         private GestureDetector mGesture;
         private ColorShader colorShader;

         /**
          * Both arrays hold x at index 0 and y at index 1. playSwap reads the move position as the
          * drop point.
          */
         public final int[] lastTouchDownXY = new int[2];
         public final int[] lastTouchMoveXY = new int[2];



         private void initView() {

                  scaleDownAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale_down_back_anim);
                  setFocusableInTouchMode(true);


                  setLayerType(LAYER_TYPE_HARDWARE, null);

                  setOnTouchListener(this);
                  setOnLongClickListener(this);

                  local_icon_mask = BitmapFactory.decodeResource(getContext().getResources(),
                            R.drawable.local_icon_mask);

                  myGestureListener = new GestureListener(this, mContext);
                  mGesture = new GestureDetector(mContext, myGestureListener);
                  scaleGestureDetector = new ScaleGestureDetector(mContext, new ScaleListener(this, mContext));

                  rectOffset = DesktopUtils.convertDpToPixel(mContext, 4);

                  mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                  mGridPaint.setColor(0xFFFFFFFF);
                  mGridPaint.setStrokeWidth(DesktopUtils.convertDpToPixel(mContext, 2));
                  mGridPaint.setStyle(Paint.Style.STROKE);

                  mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  mCirclePaint.setColor(0xFFFFFFFF);
                  mCirclePaint.setStyle(Paint.Style.FILL);

                  mNotiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  mNotiPaint.setColor(0xFFFF0000);
                  mNotiPaint.setStyle(Paint.Style.FILL);

                  mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  mShadowPaint.setColor(Color.parseColor("#e5e5e5"));

                  mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  mTextPaint.setTextSize(DesktopUtils.convertDpToPixel(mContext, textSize));
                  mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                  textYOffest = DesktopUtils.convertDpToPixel(mContext, 8);

                  // On first run the view may not be laid out yet, so the grid size is polled
                  // every 10 ms until it is positive.
                  if (!LauncherPrefs.getIsGridInitialised(mContext)){
                           DesktopView.this.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                             int vSize = getGridSize();
                                             if (vSize > 0) {
                                                      // The flag is set before the refresh, so the
                                                      // one-time grid setup never runs again on a later
                                                      // initView.
                                                      LauncherPrefs.setIsGridInitialised(mContext, true);
                                                      DesktopView.this.refreshAppGrid(null);
                                                      Log.d("hhhh","refreshAppGrid");
                                             } else {
                                                      // A retry re-runs the whole of initView. All paints,
                                                      // detectors and the runnable are rebuilt, and the
                                                      // next poll is posted, until getGridSize() returns
                                                      // more than zero.
                                                      DesktopView.this.initView();
                                             }
                                    }
                           }, 10);
                  }

                  // shadow
                  shadowPaint = new Paint();
                  shadowPaint.setAntiAlias(true);
                  shadowPaint.setColor(LauncherPrefs.getDesktopAppColor(mContext));
                  shadowPaint.setTextSize(DesktopUtils.convertDpToPixel(mContext, textSize));
                  shadowPaint.setStrokeWidth(2);
                  shadowPaint.setStyle(Paint.Style.FILL);
                  shadowPaint.setShadowLayer(DesktopUtils.convertDpToPixel(mContext, 2),
                            DesktopUtils.convertDpToPixel(mContext, 2),
                            DesktopUtils.convertDpToPixel(mContext, 2),
                            Color.BLACK);
                  mRedTintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  mRedTintPaint.setColor(Color.RED);
                  // An alpha of 100 out of 255 gives roughly 39% opaque red.
                  mRedTintPaint.setAlpha(100);
                  mRedTintPaint.setStyle(Paint.Style.FILL);

                  // Any failure to load the saved font is caught, and both text paints keep the
                  // default typeface.
                  try {
                           String path = mContext.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                                     .getString("applied_font_path", null);
                           if (path != null) {
                                    Typeface tf = Typeface.createFromFile(path);
                                    mTextPaint.setTypeface(tf);
                                    shadowPaint.setTypeface(tf);
                           }
                  } catch (Exception e) {
                           e.printStackTrace();
                  }

                  // Dragging and Delete

                  mRemovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  mRemovePaint.setColor(Color.WHITE);
                  mRemovePaint.setTextSize(DesktopUtils.convertDpToPixel(mContext, 16));
                  mRemovePaint.setShadowLayer(DesktopUtils.convertDpToPixel(mContext, 2),
                            DesktopUtils.convertDpToPixel(mContext, 2),
                            DesktopUtils.convertDpToPixel(mContext, 2),
                            Color.BLACK);

                  // The width is measured once with this paint's 16 dp size. It must be measured
                  // again if the label or the text size changes.
                  removeTextWidth = (int) mRemovePaint.measureText("X Remove");

                  colorShader = new ColorShader(mContext);
                  animationRunnable = new Runnable() {
                           @Override
                           public void run() {
                                    updateIconAnimations();
                           }
                  };

                  slotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  // An alpha of 60 out of 255 gives roughly 24% opaque white.
                  slotPaint.setColor(Color.argb(60, 255, 255, 255));
                  slotPaint.setStyle(Paint.Style.STROKE);
                  slotPaint.setStrokeWidth(DesktopUtils.convertDpToPixel(mContext, 2));

                  cornerRadius = DesktopUtils.convertDpToPixel(mContext, 25);
         }

         int textYOffest;

         final void initializeViewItems(final OkCallback onInitializedCallback) {
                  safeExecute(new Runnable() {
                           @Override
                           public void run() {
                                    lock.lock();
                                    ArrayList<DesktopItem> updatedViews;
                                    try {
                                             // mViews is copied under the lock so the loop is not
                                             // affected by the list changing on another thread.
                                             // The copy shares the DesktopItem objects, so bitmaps
                                             // and views set through it are seen through mViews.
                                             updatedViews = new ArrayList<>(mViews);
                                    } finally {
                                             lock.unlock();
                                    }
                                    for (int i = 0; i < updatedViews.size(); i++) {
                                             if (i < updatedViews.size()) {
                                                      if (!updatedViews.get(i).type.equals("AppWidget")) {
                                                               setBitmapAndText(updatedViews.get(i));
                                                      }
                                             }
                                    }

                                    ((MainActivity) mContext).runOnUiThread(new Runnable() {
                                             @Override
                                             public void run() {
                                                      lock.lock();
                                                      ArrayList<DesktopItem> updatedViews;
                                                      try {
                                                               updatedViews = new ArrayList<>(mViews);
                                                      } finally {
                                                               lock.unlock();
                                                      }
                                                      for (int i = 0; i < updatedViews.size(); i++) {
                                                               if (updatedViews.get(i).type.equals("AppWidget") && updatedViews.get(i).view == null) {
                                                                        updatedViews.get(i).view = DesktopUtils.getWidget(mContext, updatedViews.get(i), DesktopView.this);
                                                                        if (updatedViews.get(i).view != null) {
                                                                                 try {
                                                                                          // A View can have only one parent, and addView
                                                                                          // throws if it already has one, so it is detached
                                                                                          // first.
                                                                                          if (updatedViews.get(i).view.getParent() != null)
                                                                                                   ((ViewGroup) updatedViews.get(i).view.getParent()).removeView(updatedViews.get(i).view);
                                                                                          addView(updatedViews.get(i).view);

                                                                                          LayoutParams localLayoutParams =
                                                                                                    (LayoutParams) updatedViews.get(i).view.getLayoutParams();
                                                                                          if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                                                                                   // Margins are applied only when both stored
                                                                                                   // coordinates are above zero. An item at 0 on either
                                                                                                   // axis keeps the default top-left placement.
                                                                                                   if (updatedViews.get(i).xP > 0 && updatedViews.get(i).yP > 0) {
                                                                                                            localLayoutParams.leftMargin = updatedViews.get(i).xP;
                                                                                                            localLayoutParams.topMargin = updatedViews.get(i).yP ;
                                                                                                            updatedViews.get(i).view.setLayoutParams(localLayoutParams);
                                                                                                   }
                                                                                          } else {
                                                                                                   if (updatedViews.get(i).xL > 0 && updatedViews.get(i).yL > 0) {
                                                                                                            localLayoutParams.leftMargin = updatedViews.get(i).xL;
                                                                                                            localLayoutParams.topMargin = updatedViews.get(i).yL ;
                                                                                                            updatedViews.get(i).view.setLayoutParams(localLayoutParams);
                                                                                                   }
                                                                                          }
                                                                                 } catch (Exception e) {
                                                                                          e.printStackTrace();
                                                                                 }
                                                                        }
                                                               }
                                                      }

                                                      // The shared icon background is scaled to
                                                      // iconScaledSize. If that size is not positive, it
                                                      // is reset to 45 dp first, so createScaledBitmap
                                                      // never gets a zero size.
                                                      if (((MainActivity) mContext).iconBg != null && ((MainActivity) mContext).iconBg.getHeight() > 0 && ((MainActivity) mContext).iconBg.getWidth() > 0) {
                                                               if (iconScaledSize > 0) {
                                                                        ((MainActivity) mContext).iconBg = Bitmap.createScaledBitmap(((MainActivity) mContext).iconBg, iconScaledSize, iconScaledSize, true);
                                                               } else {
                                                                        iconScaledSize = (int) DimenUtils.convertDpToPixel(45,
                                                                                  mContext);
                                                                        ((MainActivity) mContext).iconBg = Bitmap.createScaledBitmap(((MainActivity) mContext).iconBg,
                                                                                  iconScaledSize,
                                                                                  iconScaledSize,
                                                                                  true);
                                                               }
                                                      }
                                                      invalidate();

                                                      // The callback is optional and runs on the UI thread
                                                      // after widgets are attached and a redraw is
                                                      // requested.
                                                      if (onInitializedCallback != null) {
                                                               onInitializedCallback.onOk();
                                                      }
                                             }
                                    });
                           }
                  });
         }

         /**
          * This reports whether the last touch-down falls inside any attached widget and returns
          * at the first match. The rectangle starts at the view's drawn position and ends at its
          * width and height added to the stored slot position for the current orientation.
          */
         private boolean isWidgetFound() {
                  for (int i = 0; i < mViews.size(); i++) {
                           if (mViews.get(i) != null && mViews.get(i).view != null &&
                                     mViews.get(i).type.equals("AppWidget")) {
                                    Rect r1 = new Rect();
                                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                             r1.set((int) mViews.get(i).view.getX(),
                                                       (int) mViews.get(i).view.getY(),
                                                       mViews.get(i).view.getWidth() + mViews.get(i).xP,
                                                        mViews.get(i).view.getHeight() + mViews.get(i).yP);
                                    } else {
                                             r1.set((int) mViews.get(i).view.getX(),
                                                       (int) mViews.get(i).view.getY(),
                                                       mViews.get(i).view.getWidth() + mViews.get(i).xL,
                                                        mViews.get(i).view.getHeight() + mViews.get(i).yL);
                                    }

                                    // Rect.contains includes the left and top edges but excludes
                                    // the right and bottom edges, and an empty rectangle contains
                                    // nothing.
                                    if (r1.contains(lastTouchDownXY[0], lastTouchDownXY[1])) {
                                             return true;
                                    }
                           }
                  }

                  return false;
         }

         /**
          * The update is stored against the page the view pager shows at the time of the call, not
          * against the page the item was loaded from.
          */
         private void updateCurrentItemBackground() {
                  if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                           FileExplorerApp.getDatabase().viewItemDao().updateItemPortraitBackground(this.currentView,
                                     ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                  } else {
                           FileExplorerApp.getDatabase().viewItemDao().updateItemLandscapeBackground(this.currentView,
                                     ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                  }
         }

         private void updateItemBackground(DesktopItem adView) {
                  if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                           FileExplorerApp.getDatabase().viewItemDao().updateItemPortraitBackground(adView,
                                     ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                  } else {
                           FileExplorerApp.getDatabase().viewItemDao().updateItemLandscapeBackground(adView,
                                     ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                  }
         }

 Paint slotPaint;
 float cornerRadius;
 private Paint mRedTintPaint;
 private boolean isFadingOut;
 private long fadeoutStartTime;
 private int fadeoutAlpha;
 /**
  * -1 means no cell is kept outlined during the fade.
  */
 private int savedCurrentIndex;
 public boolean isMenuVisible;
         private Animation scaleDownAnimation;

         private Bitmap local_icon_mask;


         /**
          * The flag is written on the worker thread and read by later swaps on the caller's
          * thread, so it is volatile.
          */
         private volatile boolean isSwapInProgress = false;

         /**
          * This converts a point in this view's local space into the coordinates of the activity's
          * drawing overlay. out needs at least two elements. For example, local (10, 20) with an
          * identity matrix, left/top (100, 200), parent on screen at (0, 80) with no scroll, and
          * overlay on screen at (0, 80) gives (110, 220).
          */
         private void mapCoordinatesToOverlay(float localX, float localY, float[] out) {
                  out[0] = localX;
                  out[1] = localY;

                  // Transform point by this view matrix (usually identity unless scaled)
                  getMatrix().mapPoints(out);

                  // Convert from this view's local space (0,0 = top-left of DesktopView)
                  // to the parent's coordinates
                  out[0] += getLeft();
                  out[1] += getTop();

                  // If the parent is a View
                  if (getParent() instanceof View) {
                           View parent = (View) getParent();

                           int[] parentLocation = new int[2];
                           parent.getLocationOnScreen(parentLocation);

                            // Add parent's screen position
                           out[0] += parentLocation[0];
                           out[1] += parentLocation[1];


                           // getLeft and getTop are in the parent's scrolled content space, so the
                           // scroll is removed to get the parent's on-screen frame.
                           out[0] -= parent.getScrollX();
                           out[1] -= parent.getScrollY();
                  }

                  // Make the point relative to the activity's drawing overlay
                  if (mContext instanceof MainActivity) {
                           View overlay = ((MainActivity) mContext).topViewDrawing;
                           if (overlay != null) {
                                    int[] overlayLocation = new int[2];
                                    overlay.getLocationOnScreen(overlayLocation);
                                    out[0] -= overlayLocation[0];
                                    out[1] -= overlayLocation[1];
                           }
                  }
         }
         private synchronized void playSwap(final int from, final int to) {
                  if (from == to) {
                           // Same position - no swap needed
                           return;
                  }

                  // Check if we're dropping onto a folder
                  if (mViews.get(to).type.equals("AppFolderIcon") &&
                            !mViews.get(from).type.equals("AppAdIcon") && !mViews.get(from).type.equals("LockedAppFolderIcon")&&
                            !mViews.get(from).type.equals("HiddenAppFolderIcon") && !mViews.get(from).type.equals("SystemIcon")) {
                           // Folder interaction logic
                           new Thread(new FolderDropTask(this, from, to)).start();
                  } else {
                           // Prevent multiple concurrent swaps
                           if (isSwapInProgress) {
                                    return;
                           }

                           // The flag is set here on the caller's thread and cleared in the
                           // worker's finally block. A drop that arrives while a swap is being
                           // saved is ignored, not queued. The flag clears once the write ends and
                           // the animation is posted, not when the animation finishes.
                           isSwapInProgress = true;

                    // Compute drop position where the user released (ignoring target slot)
                           int targetX = lastTouchMoveXY[0] - (mViewSize / 2);
                           int targetY = lastTouchMoveXY[1] - (mViewSize / 2)-rectOffset;


                            // Start position of the dragged icon's animation
                           final float View1_x = targetX-rectOffset;
                           final float View1_y = targetY;


                            DesktopItem toDesktopItem = mViews.get(to);
                           DesktopItem fromDesktopItem = mViews.get(from);

                            // Save current positions for animation
                           int fromXP = fromDesktopItem.xP;
                           int fromYP = fromDesktopItem.yP;
                           int fromXL = fromDesktopItem.xL;
                           int fromYL = fromDesktopItem.yL;

                            int toXP = toDesktopItem.xP;
                           int toYP = toDesktopItem.yP;
                           int toXL = toDesktopItem.xL;
                           int toYL = toDesktopItem.yL;

                            // The target's start point is read before the swap, so it animates
                            // from its old slot to the slot the dragged item gave up.
                            final float startX2 = (orientation == Configuration.ORIENTATION_PORTRAIT) ? toXP : toXL;
                           final float startY2 = (orientation == Configuration.ORIENTATION_PORTRAIT) ? toYP : toYL;


                            // Only the coordinates of the current orientation are swapped, and the
                            // items keep their indexes in mViews. Because of this,
                            // mViews.get(from) below is still the dragged item. The other
                            // orientation's layout is left unchanged.
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    fromDesktopItem.xP = toXP;
                                    fromDesktopItem.yP = toYP;
                                    toDesktopItem.xP = fromXP;
                                    toDesktopItem.yP = fromYP;
                           } else {
                                    fromDesktopItem.xL = toXL;
                                    fromDesktopItem.yL = toYL;

                                    toDesktopItem.xL = fromXL;
                                    toDesktopItem.yL = fromYL;
                           }


// Save the swap, then animate on the UI thread
                           new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                             try {
                                                      final AppDatabase db = FileExplorerApp.getDatabase();

                                                      // Use a transaction to ensure database consistency
                                                      db.runInTransaction(new Runnable() {
                                                               @Override
                                                               public void run() {
                                                                        // Update database
                                                                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                                                                 db.viewItemDao().updateItemPortrait(fromDesktopItem,
                                                                                           ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                                                                                 db.viewItemDao().updateItemPortrait(toDesktopItem,
                                                                                           ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                                                                        } else {
                                                                                 db.viewItemDao().updateItemLandscape(fromDesktopItem,
                                                                                           ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                                                                                 db.viewItemDao().updateItemLandscape(toDesktopItem,
                                                                                           ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                                                                        }
                                                               }
                                                      });


                                                      // Ensure UI updates happen on the UI thread
                                                      ((MainActivity) mContext).runOnUiThread(new Runnable() {
                                                               @Override
                                                               public void run() {
                                                                        // First icon animation
                                                                        DesktopItem digipeeView1 = mViews.get(from);
                                                                        if (digipeeView1 != null) {
                                                                                 startIconDropAnimation(digipeeView1, View1_x, View1_y);
                                                                        }

                                                                        // Second icon animation
                                                                        DesktopItem digipeeView2 = mViews.get(to);
                                                                        if (digipeeView2 != null) {
                                                                                 startIconDropAnimation(digipeeView2, startX2, startY2);
                                                                        }

                                                                        invalidate();
                                                                        isMenuVisible = false;
                                                               }
                                                      });

                                             } catch (Exception e) {
                                                      Log.e("DesktopView", "Error during swap operation", e);
                                             } finally {
                                                      // Reset swap in progress flag
                                                      isSwapInProgress = false;
                                             }
                                    }
                           }).start();
                  }
         }



 public int totalGridSize;

DesktopItem currentView;

          Paint mGridPaint, mCirclePaint, mTextPaint, mNotiPaint, mShadowPaint;
          private Paint mRemovePaint;
          Paint shadowPaint;


         private Runnable animationRunnable;

         /**
          * This clamps value to the range 0 to maxValue. For example, (-5, 10) gives 0 and (15,
          * 10) gives 10. If maxValue is negative, maxValue is returned.
          */
         private int ensureRange(int value, int maxValue) {
                  return Math.min(Math.max(value, 0), maxValue);
         }

         /**
          * This fades the empty-cell outlines over 300 ms with a cubic ease-out. For example, at
          * 150 ms progress is 0.5, the eased value is 1 - 0.5^3 = 0.875, and alpha is 120 × 0.125
          * = 15.
          */
         private void fadeoutGrid(Canvas canvas) {
                  if (canvas == null || mViews == null) {
                           return;
                  }

                  final long fadeoutDuration = 300; // 300ms fade effect
                  final long now = System.currentTimeMillis();

                  final float progress = Math.min(
                            1f,
                            (now - fadeoutStartTime) / (float) fadeoutDuration
                  );

                  // Cubic ease-out interpolation
                  final float easedProgress = 1f - (float) Math.pow(1f - progress, 3);

                  // Alpha animation (120 => 0)
                  final int targetAlpha = 120;
                  fadeoutAlpha = (int) (targetAlpha * (1f - easedProgress));

                  Log.d("DesktopView",
                            "fadeoutGrid - progress: " + (int) (progress * 100) +
                                      "% alpha: " + fadeoutAlpha);

                  // Animation complete
                  if (progress >= 1f) {
                           isFadingOut = false;
                           fadeoutAlpha = 0;
                           savedCurrentIndex = -1;
                           Log.d("DesktopView", "\u2705 Fadeout complete");
                           return;
                  }

                  // Draw grid overlay only on empty or empty-like cells
                  for (int i = 0; i < mViews.size(); i++) {

                  DesktopItem item = mViews.get(i);

                           if (item != null &&
                           (mViews.get(i).type.equals("AppEmpty") || i == savedCurrentIndex) &&
                           !mViews.get(i).type.equals("AppWidget")) {

                                    Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    gridPaint.setColor(Color.argb(fadeoutAlpha, 255, 255, 255));
                                    gridPaint.setStyle(Paint.Style.STROKE);
                                    gridPaint.setStrokeWidth(
                                              DesktopUtils.convertDpToPixel(mContext, 2)
                                    );

                                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                             // Each outline is the mViewSize square inset by
                                             // rectOffset on every side.
                                             canvas.drawRoundRect(
                                                       item.xP + rectOffset,
                                                       item.yP + rectOffset,
                                                       item.xP + mViewSize - rectOffset,
                                                       item.yP + mViewSize - rectOffset,
                                                       cornerRadius,
                                                       cornerRadius,
                                                       gridPaint
                                             );
                                    } else {
                                             canvas.drawRoundRect(
                                                       item.xL + rectOffset,
                                                       item.yL + rectOffset,
                                                       item.xL + mViewSize - rectOffset,
                                                       item.yL + mViewSize - rectOffset,
                                                       cornerRadius,
                                                       cornerRadius,
                                                       gridPaint
                                             );
                                    }
                           }
                  }

                  // Redraw in next frame
                  postInvalidate();
         }

         /**
          * Indexes in this list are what playSwap and fadeoutGrid use to identify cells. Empty
          * cells are kept as AppEmpty entries, so removing an entry shifts every later cell.
          */
         public ArrayList<DesktopItem> mViews = new ArrayList<>();
          public int mViewSize = 75;
          int removeTextWidth;
          int rectOffset;
          /**
           * This is in pixels, and a value of 0 or below is replaced with 45 dp when icons are
           * initialised.
           */
          int iconScaledSize = 45;
          /**
           * This is in dp, converted when the text paints are created, so changing it afterwards
           * does not resize them.
           */
          int textSize = 12;
         /**
          * Any value other than ORIENTATION_PORTRAIT, including this initial UNDEFINED, takes the
          * landscape branches.
          */
         public int orientation = Configuration.ORIENTATION_UNDEFINED;


 }
