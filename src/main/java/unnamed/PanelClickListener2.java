/*
 * Handles clicks for the activity's quick panel, with the byte type given at construction choosing
 * one action per listener. Types 0 to 2 forward to the panel toggle or set the panel mode, 3
 * restores the default control layout, 4 opens a popup of controls to add, and 5 expands or
 * collapses the notification area. Every branch reads and updates fields of the MainActivity it
 * holds, and any other type closes the control center and schedules a follow-up task.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.panel.PanelGridView;

import java.util.ArrayList;

public final class PanelClickListener2 implements View.OnClickListener
{
  /**
   * Selects the branch in onClick; values 0 to 5 have their own actions and all others take the
   * default branch.
   */
  public final byte type;
  public final MainActivity activity;

  public PanelClickListener2(MainActivity activity, byte type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;

    switch (this.type) {
      case 0:
        activity.panelToggleButton.callOnClick();
        return;
      case 1:
        activity.updatePanelMode(true);
        return;
      case 2:
        activity.updatePanelMode(false);
        return;
      case 3: {
        ArrayList availableControls = activity.availableControls;
        ArrayList panelControls = activity.panelControls;
        PanelState panelState = activity.panelState;
        // Resetting needs the panel state; when it is null the click does nothing.
        if (panelState != null) {
          // Drops the in-memory controls and the saved "layout_v2" entry before rebuilding.
          panelState.controls.clear();
          panelState.context.getSharedPreferences("quick_panel", 0).edit().remove("layout_v2").apply();
          // build() returns a pair whose first list becomes the panel controls and second list the
          // available controls; both activity lists are cleared and refilled in place, so the list
          // objects themselves stay the same.
          ComputeHolder defaults = activity.panelState.build();
          panelControls.clear();
          panelControls.addAll((ArrayList)defaults.first);
          availableControls.clear();
          availableControls.addAll((ArrayList)defaults.second);
          // The grid and control views are refreshed only after both lists hold their new
          // contents.
          activity.refreshPanelGrid();
          activity.updatePanelControls();
        }

        return;
      }
      case 4: {
        ArrayList availableControls = activity.availableControls;
        // No popup is shown when there is nothing to add or no grid exists.
        if (!availableControls.isEmpty() && activity.panelGrid != null) {
          LinearLayout layout = new LinearLayout(activity);
          // Orientation 1 stacks the rows vertically, and the popup is at least 150 dp wide.
          layout.setOrientation(1);
          layout.setBackgroundResource(R.drawable.popup_gray_rounded_rectangle);
          layout.setMinimumWidth(Math.round(DialogUtils.dpToPx(150.0F, activity.appContext)));
          // -2 is WRAP_CONTENT for both sides, and true makes the popup focusable.
          PopupWindow popup = new PopupWindow(layout, -2, -2, true);
          popup.setAnimationStyle(R.style.PopupAnimation);
          // Iterates over a copy, so later changes to availableControls do not affect this loop.
          ArrayList controls = new ArrayList(availableControls);
          int size = controls.size();

          for (int i = 0; i < size; ++i) {
            String key = (String)controls.get(i);
            View itemView = activity.getLayoutInflater().inflate(R.layout.item_app_long_click, layout, false);
            int labelRes;
            // Any key without its own case, such as "brightness", gets the brightness label; the
            // icon switch below has the same fallback.
            switch (key) {
              case "wallpapers":
                labelRes = R.string.wallpapers;
                break;
              case "flashlight":
                labelRes = R.string.flashlight;
                break;
              case "rotate":
                labelRes = R.string.rotate;
                break;
              case "volume":
                labelRes = R.string.tile_media_volume;
                break;
              case "sound":
                labelRes = R.string.sound;
                break;
              case "auto_brightness":
                labelRes = R.string.tile_auto_brightness;
                break;
              case "hotspot":
                labelRes = R.string.hotspot;
                break;
              case "settings":
                labelRes = R.string.settings_launcher;
                break;
              case "location":
                labelRes = R.string.location;
                break;
              default:
                labelRes = R.string.tile_brightness;
                break;
            }

            String label = activity.getString(labelRes);
            ((TextView)itemView.findViewById(R.id.tvLabel)).setText(label);
            itemView.setContentDescription(activity.getString(R.string.panel_add_control) + ", " + label);

            int iconRes;
            switch (key) {
              case "wallpapers":
                iconRes = R.drawable.intro_ac_wallpapers;
                break;
              case "flashlight":
                iconRes = R.drawable.intro_ac_flashlight;
                break;
              case "rotate":
                iconRes = R.drawable.intro_ac_rotate;
                break;
              case "volume":
              // volume and sound share one icon.
              case "sound":
                iconRes = R.drawable.intro_ac_sound;
                break;
              case "hotspot":
                iconRes = R.drawable.intro_ac_hotspot;
                break;
              case "settings":
                iconRes = R.drawable.intro_ac_settings;
                break;
              case "location":
                iconRes = R.drawable.intro_ac_location;
                break;
              default:
                iconRes = R.drawable.intro_ac_brightness;
                break;
            }

            Drawable drawable = activity.appContext.getDrawable(iconRes);
            if (drawable != null) {
              // mutate() gives this drawable its own state, so tinting it opaque black (-16777216
              // is 0xFF000000) does not recolor other users of the same resource.
              Drawable tinted = drawable.mutate();
              tinted.setTint(-16777216);
              ((ImageView)itemView.findViewById(R.id.ivIcon)).setImageDrawable(tinted);
            }

            // Each row gets a ClickHandler of type 13 that carries the popup and this row's key.
            itemView.setOnClickListener(new ClickHandler(activity, popup, key, (byte)13));
            PanelGridView panelGrid = activity.panelGrid;
            ControlSpec spec;
            // The space check uses a 4x1 span for volume and brightness and 1x1 for every other
            // key.
            if (!"volume".equals(key) && !"brightness".equals(key)) {
              spec = new ControlSpec(key, 1, 1);
            } else {
              spec = new ControlSpec(key, 4, 1);
            }

            // Disabled when the control is not on the grid and no free space is found for it
            boolean enabled = true;
            if (panelGrid.findControl(spec.key) < 0 && panelGrid.findSpace(spec) == null) {
              enabled = false;
            }

            itemView.setEnabled(enabled);
            float alpha;
            if (enabled) {
              alpha = 1.0F;
            } else {
              // Disabled rows stay in the list but are dimmed to 40% opacity.
              alpha = 0.4F;
            }

            itemView.setAlpha(alpha);
            layout.addView(itemView);
          }

          popup.setOnDismissListener(new PopupDismissListener(activity, popup));
          // Stores the popup on the activity, then anchors it below the clicked view.
          activity.addControlPopup = popup;
          popup.showAsDropDown(view);
        }

        return;
      }
      case 5: {
        boolean expand = true;
        // Visibility 0 is VISIBLE and 8 is GONE: a visible container means this click collapses,
        // otherwise it expands, and the container and notification panel always change together.
        if (activity.quickSettingsContainer.getVisibility() == 0) {
          expand = false;
        }

        int visibility;
        if (expand) {
          visibility = 0;
        } else {
          visibility = 8;
        }

        activity.quickSettingsContainer.setVisibility(visibility);
        activity.notificationPanel.setVisibility(visibility);
        // The analytics event and reveal animation run only when expanding.
        if (expand) {
          Analytics2.logEvent("notification_panel");
          activity.revealView(activity.notificationPanel);
        }

        View chevron = activity.findViewById(R.id.iv_cc_noti_chevron);
        float rotation;
        // The chevron turns to -90 degrees when expanded and back to 0 when collapsed, over 200
        // ms.
        if (expand) {
          rotation = -90.0F;
        } else {
          rotation = 0.0F;
        }

        chevron.animate().rotation(rotation).setDuration(200L).start();
        activity.updateControlCenter();
        return;
      }
      default:
        // Closes the control center first, then posts task type 9 to the activity's handler 450 ms
        // later.
        activity.closeControlCenter();
        activity.handler.postDelayed(new MainActivityTask(activity, (byte)9), 450L);
    }
  }
}
