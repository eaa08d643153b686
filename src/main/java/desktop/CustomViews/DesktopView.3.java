package desktop.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import com.calroro.computerlauncher2.activity.MainActivity;
import java.util.ArrayList;

import unnamed.AdAppContextMenu;
import unnamed.AppContextMenu;
import unnamed.DesktopItem;
import unnamed.DesktopMenu;
import unnamed.DisplayUtils;
import unnamed.FileFolderContextMenu;
import unnamed.FolderContextMenu;
import unnamed.MessageFormatter;
import unnamed.OnItemClickListener;
import unnamed.SystemMenu;

/*
Responsible for showing desktop view | desktop items like shortcut, folder etc.

Desktop Position and click listener
Resize Widget
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {

    final Context mContext;  // Store context

    private final float[] tempPoint;

    public ArrayList<DesktopItem> mViews = new ArrayList<>(); // Store desktop items

    public final int[] lastTouchMoveXY = new int[2]; // Touch Position

    public int mViewSize = 75;

    int rectOffset, width, height, totalRows, totalCol;
    public int totalGridSize;
    int posDifference; // Distance between the dragged resize edge and the touch point

    public int nearestDropPostion = -1;

    public int orientation = 0; // Store Desktop Default View | Portrait,Landsacpe

    // Paint for the slot rectangles
    Paint slotPaint;

    // Corner radius of the slot rectangles
    float cornerRadius;

    // Paint for the notification badge
    Paint mNotiPaint;

    // Name of the resize handle being dragged
    String resizeRect;

    // External drag/drop shadow bitmap
    private Bitmap externalDragShadowBitmap;

    // External drag position for visual feedback and calculation
    private final int[] externalDragPosition;


    /**
     * Gives every slot up to totalGridSize a position for the current orientation. Existing items
     * keep coordinates they already have, and slots past the end of mViews are filled with
     * "AppEmpty" placeholders on pageNo. Synchronized so two layout passes cannot append
     * placeholders to mViews at the same time.
     */
    private synchronized void calculateGridPositions(int pageNo) {
        // Until the view is measured and the grid size is known, nothing is laid out, so no
        // placeholders are added with meaningless positions.
        if (width == 0 || height == 0 || totalCol == 0 || totalRows == 0)
            return;

        // Divide screen into cols and rows
        int xPadding = (width-(totalCol*mViewSize))/(totalCol+1);
        // The leftover space is split into one more gap than there are rows or columns, so the
        // edges get padding too. For example, width 1080, totalCol 4 and mViewSize 200 give (1080
        // - 800) / 5 = 56. Padding goes negative when the icons are wider than the view.
        int yPadding = (height-(totalRows*mViewSize))/(totalRows+1);

        // Slots are filled column by column: i / totalRows is the column and i % totalRows the
        // row. With totalRows = 4, i = 5 lands in column 1, row 1.
        for(int i=0;i<totalGridSize;i++){
            int x = xPadding + ((i / totalRows) * (mViewSize + xPadding));
            int y = yPadding + ((i % totalRows) * (mViewSize + yPadding));

            if(i<mViews.size()){
                DesktopItem wg = mViews.get(i);
                if(orientation == 1){
                    // A coordinate pair of -1/-1 marks an item not yet placed in this orientation.
                    // Only those are given a grid position, so user-moved items stay put.
                    if(wg.xP == -1 && wg.yP == -1){
                        wg.xP = x;
                        wg.yP = y;
                    }
                }else{
                    if(wg.xL == -1 && wg.yL == -1){
                        wg.xL = x;
                        wg.yL = y;
                    }
                }
            }else{
                DesktopItem wg = new DesktopItem();
                wg.type = "AppEmpty";
                wg.pageNo = pageNo;
                if(orientation == 1){
                    wg.xP = x;
                    wg.yP = y;
                    // The other orientation is left unplaced (-1) so it is laid out on its own the
                    // first time that orientation is shown.
                    wg.xL = -1;
                    wg.yL = -1;
                }else{
                    wg.xL = x;
                    wg.yL = y;
                    wg.xP = -1;
                    wg.yP = -1;
                }
                mViews.add(wg);
            }
        }
    }

    /**
     * Records how far the touch sits from the resize handle being dragged, so later moves can keep
     * that offset. Corner handles keep the larger absolute offset of the two axes, while edge
     * handles keep a signed offset on one axis. Needs currentView set. A null resizeRect throws a
     * NullPointerException in the String switch, and an unknown name leaves posDifference
     * unchanged.
     */
    private void calculatePositionDifference() {
        switch (resizeRect) {
            case "top_right_rect": {
                int diff = (int) (currentView.view.getX() + currentView.view.getWidth() - lastTouchMoveXY[0]);
                int diffY = (int) (currentView.view.getY() - lastTouchMoveXY[1]);
                posDifference = Math.max(Math.abs(diff), Math.abs(diffY));
                break;
            }
            case "bottom_right_rect": {
                int diff = (int) (currentView.view.getX() + currentView.view.getWidth() - lastTouchMoveXY[0]);
                int diffY = (int) (currentView.view.getY() + currentView.view.getHeight() - lastTouchMoveXY[1]);
                posDifference = Math.max(Math.abs(diff), Math.abs(diffY));
                break;
            }
            case "bottom_left_rect": {
                int diff = (int) (currentView.view.getX() - lastTouchMoveXY[0]);
                int diffY = (int) (currentView.view.getY() + currentView.view.getHeight() - lastTouchMoveXY[1]);
                posDifference = Math.max(Math.abs(diff), Math.abs(diffY));
                break;
            }
            case "top_left_rect": {
                int diff = (int) (currentView.view.getX() - lastTouchMoveXY[0]);
                int diffY = (int) (currentView.view.getY() - lastTouchMoveXY[1]);
                posDifference = Math.max(Math.abs(diff), Math.abs(diffY));
                break;
            }
            case "right_rect":
                posDifference = (int) (currentView.view.getX() + currentView.view.getWidth()) - lastTouchMoveXY[0];
                break;
            case "bottom_rect":
                posDifference = (int) (currentView.view.getY() + currentView.view.getHeight()) - lastTouchMoveXY[1];
                break;
            case "left_rect":
                posDifference = (int) (currentView.view.getX() - lastTouchMoveXY[0]);
                break;
            case "top_rect":
                posDifference = (int) (currentView.view.getY() - lastTouchMoveXY[1]);
                break;
        }
    }

    // Holding View
    DesktopItem currentView;

    // Context Menus
    public AppContextMenu appContextMenu;
    FileFolderContextMenu fileFolderContextMenu;
    FolderContextMenu folderContextMenu;
    AdAppContextMenu adAppContextMenu;
    private DesktopMenu desktopMenu;
    public boolean isMenuVisible;
    private SystemMenu systemMenu;

    /**
     * Menu placement shared by the context menus: a menu that would pass the right edge moves left
     * by its 170dp width and then right by one icon size, so its right edge lines up with the
     * icon's. In the right half, the menu ends at the icon's left side. In the lower half, it
     * opens above the icon by its height plus a quarter icon. Otherwise, it opens below the icon.
     */
    private void createAdAppMenu(int viewIndex, int x, int y) {
        // Create menu
        adAppContextMenu = new AdAppContextMenu(mContext,this);
        addView(adAppContextMenu.getMenu());
        adAppContextMenu.createMenu(mViews.get(viewIndex));

        // Show menu
        if(DisplayUtils.convertDpToPixel(mContext, 170) + x>getWidth()){
            x = (x - DisplayUtils.convertDpToPixel(mContext, 170))+mViewSize;
        }else if(x>getWidth()/2){
            x = x - DisplayUtils.convertDpToPixel(mContext, 170);
        }
        if(y>getHeight()/2){
            y = (y-(DisplayUtils.convertDpToPixel(mContext, 110)+(mViewSize/4)));
        }else{
            y = y+mViewSize;
        }
        adAppContextMenu.showMenu(x,y);
        isMenuVisible = true;
    }
    private void createAppMenu(int viewIndex, int x, int y) {
        // Create menu
        appContextMenu = new AppContextMenu(false, (Activity) mContext, false,this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                invalidate();
            }
        });
        addView(appContextMenu.getMenu());
        appContextMenu.createMenu(mViews.get(viewIndex));

        // Show menu
        if(DisplayUtils.convertDpToPixel(mContext, 170) + x>getWidth()){
            x = (x - DisplayUtils.convertDpToPixel(mContext, 170))+mViewSize;
        }else if(x>getWidth()/2){
            x = x - DisplayUtils.convertDpToPixel(mContext, 170);
        }
        if(y>getHeight()/2){
            y = (y-(DisplayUtils.convertDpToPixel(mContext, 190)+(mViewSize/4)));
        }else{
            y = y+mViewSize;
        }
        appContextMenu.showMenu(x,y);
        isMenuVisible = true;
    }
    private void createDesktopMenu(){
        // Create menu
        desktopMenu = new DesktopMenu((Activity) mContext,this);
        desktopMenu.createMenu();
        desktopMenu.showMenu(0, 0);
        isMenuVisible = true;
    }
    private void createFileFolderMenu(int viewIndex, int x, int y) {
        // Create menu
        fileFolderContextMenu = new FileFolderContextMenu(mContext, false, new OnItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                invalidate();
            }
        },this);
        addView(fileFolderContextMenu.getMenu());
        fileFolderContextMenu.createMenu(mViews.get(viewIndex));

        // Show menu
        if(DisplayUtils.convertDpToPixel(mContext, 170) + x>getWidth()){
            x = (x - DisplayUtils.convertDpToPixel(mContext, 170))+mViewSize;
        }else if(x>getWidth()/2){
            x = x - DisplayUtils.convertDpToPixel(mContext, 170);
        }
        if(y>getHeight()/2){
            y = (y-(DisplayUtils.convertDpToPixel(mContext, 110)+(mViewSize/4)));
        }else{
            y = y+mViewSize;
        }
        fileFolderContextMenu.showMenu(x, y);
        isMenuVisible = true;
    }
    private void createFolderMenu(int viewIndex, int x, int y) {
        // Create menu
        folderContextMenu = new FolderContextMenu(mContext, mViews.get(viewIndex),this);
        addView(folderContextMenu.getMenu());
        folderContextMenu.createMenu();

        // Show menu
        if(DisplayUtils.convertDpToPixel(mContext, 170) + x>getWidth()){
            x = (x - DisplayUtils.convertDpToPixel(mContext, 170))+mViewSize;
        }else if(x>getWidth()/2){
            x = x - DisplayUtils.convertDpToPixel(mContext, 170);
        }
        if(y>getHeight()/2){
            y = (y-(DisplayUtils.convertDpToPixel(mContext, 110)+(mViewSize/4)));
        }else{
            y = y+mViewSize;
        }
        folderContextMenu.showMenu(x, y);
        isMenuVisible = true;
    }
    private void createSystemMenu(DesktopItem wg) {
        // Create menu
        systemMenu = new SystemMenu((Activity) mContext,this);
        addView(systemMenu.getMenu());
        systemMenu.createMenu(wg);

        // The system menu is anchored at the item's stored position for the current orientation,
        // not at the touch point.
        int x;
        int y;
        if(orientation == 1){
            x = wg.xP;
            y = wg.yP;
        }else{
            x = wg.xL;
            y = wg.yL;
        }

        // Show menu
        if(DisplayUtils.convertDpToPixel(mContext, 170) + x>getWidth()){
            x = (x - DisplayUtils.convertDpToPixel(mContext, 170))+mViewSize;
        }else if(x>getWidth()/2){
            x = x - DisplayUtils.convertDpToPixel(mContext, 170);
        }
        if(y>getHeight()/2){
            // The "Recycle Bin" menu is taller, so it is raised by 190dp instead of 140dp.
            if(wg.label.equals("Recycle Bin")){
                y = (y-(DisplayUtils.convertDpToPixel(mContext, 190)+(mViewSize/4)));
            }else{
                y = (y-(DisplayUtils.convertDpToPixel(mContext, 140)+(mViewSize/4)));
            }
        }else{
            y = y+mViewSize;
        }
        systemMenu.showMenu(x,y);
        isMenuVisible = true;
    }

    private void drawDesktopIcon(Canvas canvas, int i) {
        if (canvas == null ||
                mViews == null || i < 0 || i >= mViews.size()) {
            return;
        }

        DesktopItem wg = mViews.get(i);
        // Drawing a recycled bitmap throws, so such items are skipped, along with their label and
        // badge.
        if (wg == null || wg.icon == null || wg.icon.isRecycled()) {
            return;
        }

        int x;
        if(orientation == 1){
            x = wg.xP;
        }else{
            x = wg.xL;
        }

        int y;
        if(orientation == 1){
            y = wg.yP;
        }else{
            y = wg.yL;
        }

        //Icon
        canvas.drawBitmap(wg.icon,x,y,null);

        //Text
        drawText(canvas, i, x, y);

        // Notification
        if(wg.noti_count > 0 && mNotiPaint != null && mContext != null) {
            mNotiPaint.setColor(wg.notiColor);

            // The badge is a 6dp circle centred 55dp right of and 7dp below the icon's top-left
            // corner, coloured per item.
            int left = x+DisplayUtils.convertDpToPixel(mContext, 55);
            int top = y+DisplayUtils.convertDpToPixel(mContext, 7);

            canvas.drawCircle(left, top, DisplayUtils.convertDpToPixel(mContext, 6),
                    mNotiPaint);
        }
    }

    private void drawDesktopIconTopSmooth(int i, int x, int y, float s) {
        // -1 means no item is being dragged. The dragged bitmap is drawn on the MainActivity
        // overlay, after mapping the coordinates into the overlay's space, so it can move above
        // other views. With any other host, nothing is drawn.
        if (i == -1 ||
                mViews == null || i >= mViews.size() || mContext == null) {
            return;
        }

        DesktopItem wg = mViews.get(i);
        if (wg == null || wg.tempBmp == null || wg.tempBmp.isRecycled()) {
            return;
        }

        if (mContext instanceof MainActivity) {
            MainActivity activity = (MainActivity) mContext;
            if (activity.topViewDrawing != null) {
                mapCoordinatesToOverlay(x, y, tempPoint);
                activity.topViewDrawing.setParams(wg.tempBmp, (int) (tempPoint[0]), (int) (tempPoint[1]));
                activity.topViewDrawing.invalidate();
            }
        }
    }

    /**
     * Draw external drag/drop preview
     */
    private void drawExternalDragPreview(Canvas canvas) {
        // The bitmap is only required to be present; the drop indicator itself is drawn, never the
        // shadow bitmap.
        if (canvas == null || externalDragShadowBitmap == null) {
            Log.d("DesktopView", "drawExternalDragPreview: canvas=" + (canvas != null) + ", bitmap=" + (externalDragShadowBitmap != null));
            return;
        }

        Log.d("DesktopView", "Drawing external drag preview at position: " +
               externalDragPosition[0] + ", " + externalDragPosition[1]);

        int[] desktopViewPos = new int[2];
        getLocationOnScreen(desktopViewPos);

        // Calculate local coordinates only (relative to DesktopView)
        int localX = externalDragPosition[0] - desktopViewPos[0];
        int localY = externalDragPosition[1] - desktopViewPos[1];

        Log.d("DesktopView", "Local position: " + localX + ", " + localY);

        // Find nearest empty slot position
        int bestX = -1, bestY = -1;
        float minDistance = Float.MAX_VALUE;
        int emptySlotCount = 0;

        for (int i = 0; i < mViews.size(); i++) {
            DesktopItem wg = mViews.get(i);
            if (wg == null) {
                continue;
            }
            if (wg.type.equals("AppEmpty")) {
                emptySlotCount++;
                int slotX, slotY;

                if (orientation == 1) { // PORTRAIT
                    slotX = wg.xP;
                    slotY = wg.yP;
                } else { // LANDSCAPE
                    slotX = wg.xL;
                    slotY = wg.yL;
                }

                // Distance from the drag position to the slot's top-left corner
                float distance = (float) Math.sqrt(Math.pow(localX - slotX, 2) + Math.pow(localY - slotY, 2));

                if (distance < minDistance) {
                    // Side effect: this picks the drop target. When no empty slot exists,
                    // nearestDropPostion keeps its previous value.
                    nearestDropPostion = i;
                    minDistance = distance;
                    bestX = slotX;
                    bestY = slotY;
                }
                if(!mViews.get(i).type.equals("AppWidget")){
                    // draw slot
                    if (orientation == 1) {
                        canvas.drawRoundRect(wg.xP+rectOffset, wg.yP+rectOffset,wg.xP+ (mViewSize-rectOffset), wg.yP+ (mViewSize-rectOffset), cornerRadius, cornerRadius, slotPaint);
                    } else {
                        canvas.drawRoundRect(wg.xL+rectOffset, wg.yL+rectOffset,wg.xL+ (mViewSize-rectOffset), wg.yL+ (mViewSize-rectOffset), cornerRadius, cornerRadius, slotPaint);
                    }
                }
            }
        }

        Log.d("DesktopView", MessageFormatter.format(emptySlotCount, bestX, "Found ", " empty slots, nearest at: ", ", ").append(bestY).toString());

        // bestX and bestY stay -1 when no "AppEmpty" slot was found, and then no indicator is
        // drawn.
        if (bestX != -1 && bestY != -1) {
            Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            indicatorPaint.setColor(Color.argb(60, 50, 255, 50)); // Light green
            indicatorPaint.setStyle(Paint.Style.FILL);

            // Draw only the indicator, not the shadow bitmap
            canvas.drawRoundRect(bestX+rectOffset, bestY+rectOffset, bestX + (mViewSize-rectOffset), bestY + (mViewSize-rectOffset), cornerRadius, cornerRadius, indicatorPaint);
        } else {
            Log.w("DesktopView", "No empty slot found to draw preview");
        }
    }
}
