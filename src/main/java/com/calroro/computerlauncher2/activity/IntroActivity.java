package com.calroro.computerlauncher2.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.IntroPage;
import unnamed.IntroPagerAdapter;
import unnamed.PermissionRowAction;
import unnamed.PreviewAnimator;
import unnamed.TaskRunner2;

/**
 * The first-run intro: a pager of pages; the permissions page lets the user grant files and
 * media, notifications and location, and shows which are granted. Back steps to the previous
 * page, and from the first page marks the intro done, closes it and opens the home screen.
 * SplashActivity shows it on the first start, until it is closed.
 */
public class IntroActivity extends BaseActivity {

    /** Tile, chip and screen views of the feature previews; the shipped intro has no feature pages. */
    public static final int[] tileIds = new int[0];
    public static final int[] tileIcons = new int[0];
    public static final int[] tileLabels = new int[0];
    public static final int[] chipIds = new int[0];
    public static final int[] chipLabels = new int[0];
    public static final int[] screenIds = new int[0];
    public static final int[] slides = {R.layout.intro_page_permissions};
    /** Scratch space for view locations. */
    public static final int[] locationBuffer = new int[2];

    public ViewPager pager;
    public final ArrayList pages = new ArrayList();
    public View permissionsPage;
    public View customizePage;
    public PreviewAnimator previewAnimator;
    private final ArrayList<View> permissionRows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int layout : slides) {
            this.pages.add(new IntroPage(layout));
        }
        this.pager = new ViewPager(this);
        this.pager.setId(View.generateViewId());
        this.pager.setAdapter(new IntroPagerAdapter(this));
        setContentView(this.pager);
    }

    @Override
    public void onBackPressed() {
        new TaskRunner2(this, (byte) 13).run();
        // Closing the intro goes on to the home screen, as SplashActivity would have.
        if (isFinishing()) {
            startActivity(new Intent(this, MainActivity.class).putExtras(new Bundle())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        refreshPermissionRows();
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** Fills a permission row: icon, title, description and the action its button runs. */
    public static void bindPermissionRow(View row, int iconRes, int titleRes, int descRes, PermissionRowAction action) {
        ((ImageView) row.findViewById(R.id.iv_icon)).setImageResource(iconRes);
        ((TextView) row.findViewById(R.id.tv_title)).setText(titleRes);
        ((TextView) row.findViewById(R.id.tv_text)).setText(descRes);
        row.setTag(action);
        row.setOnClickListener(action);
        action.activity.permissionRows.add(row);
    }

    /** Marks each permission row as granted, or offers to grant it. */
    public void refreshPermissionRows() {
        for (View row : this.permissionRows) {
            PermissionRowAction action = (PermissionRowAction) row.getTag();
            boolean granted = true;
            for (String permission : action.permissions()) {
                granted &= checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
            TextView label = row.findViewById(R.id.tv_label);
            label.setText(granted ? R.string.intro_perm_granted : R.string.intro_perm_allow);
            row.setEnabled(!granted);
        }
    }

    /** Shows a folder of the file manager preview: its icon and name. */
    public static void bindFolderPreview(View root, int viewId, int iconRes, int labelRes) {
        View folder = root.findViewById(viewId);
        ((ImageView) folder.findViewById(R.id.iv_icon)).setImageResource(iconRes);
        ((TextView) folder.findViewById(R.id.tv_label)).setText(labelRes);
    }

    /** Shows a widget of the widgets preview: its picture and name. */
    public void bindWidgetPreview(View root, int viewId, int imageRes, int labelRes) {
        View widget = root.findViewById(viewId);
        ((ImageView) widget.findViewById(R.id.iv_icon)).setImageResource(imageRes);
        ((TextView) widget.findViewById(R.id.tv_label)).setText(labelRes);
    }

    /** Shows a badge on the preview: the ring and its icon, or neither. */
    public void bindBadge(View root, int ringId, int badgeId, int iconRes, boolean visible, boolean highlighted) {
        View ring = root.findViewById(ringId);
        ImageView badge = root.findViewById(badgeId);
        ring.setVisibility(visible ? View.VISIBLE : View.GONE);
        badge.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            badge.setImageResource(iconRes);
            ring.setAlpha(highlighted ? 1f : 0.5f);
        }
    }

    /** Starts the customize preview's animation. */
    public void startPreviewAnimation() {
        PreviewAnimator animator = this.previewAnimator;
        if (animator != null) {
            animator.running = true;
            animator.handler.post(animator.tickRunnable);
        }
    }
}
