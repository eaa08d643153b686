/*
 * Click handler for rows of a notification list, with behaviour chosen by the mode byte. Mode 0
 * opens the clicked notification: it resolves the row's current position in the adapter's list and
 * fires that notification's pending intent. It then removes clearable entries from both the
 * activity and the list, and collapses the row's detail area. Other modes toggle the row between
 * collapsed and expanded. Expanding shows big text and either action buttons or one inflated
 * sub-row per grouped notification in the key map, each with its icon, picture, relative time,
 * title, text and its own click listeners.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.Notification;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public final class NotificationClickListener implements View.OnClickListener {
    /**
     * 0 selects open-and-dismiss on click; any other value selects expand or collapse.
     */
    public final byte mode;
    public final NotificationListAdapter adapter;
    public final NotificationViewHolder holder;
    /**
     * The notification this listener was built for. Mode 0 looks up the clicked item by position
     * instead, and uses this field only for the template check.
     */
    public final Notification notification;

    public NotificationClickListener(NotificationListAdapter adapter, NotificationViewHolder holder, Notification notification, byte mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.notification = notification;
    }

    @Override
    // android.view.View.OnClickListener
    public void onClick(View v) {
        Context context;
        switch (this.mode) {
            case 0:
                context = this.adapter.context;
                final ArrayList arrayList = this.adapter.notifications;
                try {
                    // The position is read at click time because rows shift after removals. A
                    // position of -1 or an index past the end of the list returns early, which
                    // also skips the collapse below.
                    int adapterPosition = this.holder.getPosition();
                    if (adapterPosition == -1 || adapterPosition >= arrayList.size()) {
                        return;
                    }
                    final Notification notification = (Notification) arrayList.get(adapterPosition);
                    IntentLauncher.launchPendingIntent(context, notification.pendingIntent, null);
                    // Only clearable notifications are dismissed: the activity removes the
                    // notification by app name and package, the entry then leaves the local list,
                    // and the adapter refreshes.
                    if (notification.isClearable) {
                        ((MainActivity) context).removeNotification(notification.app_name, notification.pack, true);
                        arrayList.remove(adapterPosition);
                        this.adapter.refreshItems();
                    }
                } catch (Exception e) {
                    Logger3.logError("CustomNotificationAdapter", e);
                }
                // MediaStyle rows keep their current expanded state; rows with other templates
                // reset to the down arrow with the detail area hidden.
                if (!this.notification.template.equals("MediaStyle")) {
                    this.holder.arrowView.setImageResource(R.drawable.down_arrow);
                    this.holder.detailContainer.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                context = this.adapter.context;
                TextView titleView = this.holder.titleView;
                ImageView arrowView = this.holder.arrowView;
                LinearLayout notification_action_container_in_detail = this.holder.actionContainer;
                LinearLayout llDetailColumnNotificationAction = this.holder.detailContainer;
                // A visible detail area means the row is expanded. This branch collapses it and
                // restores the plain text and the key-map rows in the action container.
                if (llDetailColumnNotificationAction.getVisibility() == View.VISIBLE) {
                    arrowView.setImageResource(R.drawable.down_arrow);
                    llDetailColumnNotificationAction.setVisibility(View.GONE);
                    this.holder.summaryView.setVisibility(View.GONE);
                    NotificationListAdapter.setTextOrHide(titleView, this.notification.tv_text);
                    notification_action_container_in_detail.removeAllViews();
                    this.adapter.addKeyMapRows(this.notification, notification_action_container_in_detail);
                } else {
                    // Big text replaces the title only when it is not blank; otherwise the current
                    // text stays.
                    if (!NotificationListAdapter.isBlank(this.notification.bigText)) {
                        NotificationListAdapter.setTextOrHide(titleView, this.notification.bigText);
                    }
                    arrowView.setImageResource(R.drawable.up_arrow);
                    llDetailColumnNotificationAction.setVisibility(View.VISIBLE);
                    // Both containers are emptied before refilling, so repeated expansions do not
                    // stack duplicate rows.
                    llDetailColumnNotificationAction.removeAllViews();
                    notification_action_container_in_detail.removeAllViews();
                    // Notifications with actions get action buttons in the detail area, with 10dp
                    // top and 5dp bottom padding. Grouped notifications get sub-rows in the action
                    // container and zero padding.
                    if (this.notification.actions != null) {
                        this.adapter.addActionButtons(this.notification, llDetailColumnNotificationAction);
                        llDetailColumnNotificationAction.setPadding(0, (int) DialogUtils.dpToPx(10.0f, context), 0, (int) DialogUtils.dpToPx(5.0f, context));
                    } else {
                        ViewGroup llDetailColumnNotificationActionTemp = this.holder.actionContainer;
                        // Each key with a non-null value in keyMap becomes one inflated sub-row,
                        // following the map's iteration order; null values are skipped.
                        for (String key : this.notification.keyMap.keySet()) {
                            if (this.notification.keyMap.get(key) != null) {
                                View notificationSubItemView = LayoutInflater.from(context).inflate(R.layout.notification_list_sub_item, null);
                                TextView appName = (TextView) notificationSubItemView.findViewById(R.id.tv_app_title);
                                TextView title = (TextView) notificationSubItemView.findViewById(R.id.tv_text);
                                TextView text = (TextView) notificationSubItemView.findViewById(R.id.sub_tv_text);
                                CircleImageView notification_profile_image = (CircleImageView) notificationSubItemView.findViewById(R.id.civ_senderIcon);
                                LinearLayout link_button_holder = (LinearLayout) notificationSubItemView.findViewById(R.id.notification_action_container);
                                RelativeLayout replyBox = (RelativeLayout) notificationSubItemView.findViewById(R.id.notification_material_reply_container);
                                ImageView expand_collapse = (ImageView) notificationSubItemView.findViewById(R.id.arrow_iv);
                                ImageView picture = (ImageView) notificationSubItemView.findViewById(R.id.notification_picture);
                                // The value is looked up again for each field below, and each
                                // lookup is checked with requireNonNull.
                                final Notification sub_notification = this.notification.keyMap.get(key);
                                Objects.requireNonNull(sub_notification);
                                // The sender avatar shows only when a sender icon exists;
                                // otherwise its image is cleared and the view is removed from the
                                // layout.
                                if (sub_notification.senderIcon != null) {
                                    notification_profile_image.setVisibility(View.VISIBLE);
                                    Notification notification2 = this.notification.keyMap.get(key);
                                    Objects.requireNonNull(notification2);
                                    notification_profile_image.setImageBitmap(notification2.senderIcon);
                                } else {
                                    notification_profile_image.setImageResource(0);
                                    notification_profile_image.setVisibility(View.GONE);
                                }
                                Notification sub_notification2 = this.notification.keyMap.get(key);
                                Objects.requireNonNull(sub_notification2);
                                if (sub_notification2.picture != null) {
                                    Notification notification3 = this.notification.keyMap.get(key);
                                    Objects.requireNonNull(notification3);
                                    picture.setImageBitmap(notification3.picture);
                                } else {
                                    picture.setImageBitmap(null);
                                }
                                Notification sub_notification3 = this.notification.keyMap.get(key);
                                Objects.requireNonNull(sub_notification3);
                                if (sub_notification3.picture != null) {
                                    ImageView picture_large = (ImageView) notificationSubItemView.findViewById(R.id.notification_picture);
                                    Notification sub_notification4 = this.notification.keyMap.get(key);
                                    Objects.requireNonNull(sub_notification4);
                                    picture_large.setImageBitmap(sub_notification4.picture);
                                } else {
                                    ImageView picture_large2 = (ImageView) notificationSubItemView.findViewById(R.id.notification_picture);
                                    picture_large2.setImageBitmap(null);
                                }
                                Notification sub_notification5 = this.notification.keyMap.get(key);
                                Objects.requireNonNull(sub_notification5);
                                long postTime = sub_notification5.postTime;
                                File storageDir = DialogUtils.clipboardFile;
                                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                                // Relative age of the sub notification, null for future or unset times
                                String timeElapsed;
                                // Only past, positive post times get a label. Future or unset
                                // times give null, which the TextView shows as empty.
                                if (postTime <= timeInMillis && postTime > 0L) {
                                    // The thresholds are in milliseconds: under 1 minute, under 2
                                    // minutes, under 50 minutes, under 90 minutes, under 24 hours,
                                    // under 48 hours, then whole days.
                                    long elapsed = timeInMillis - postTime;
                                    if (elapsed < 60000L) {
                                        timeElapsed = "now";
                                    } else if (elapsed < 120000L) {
                                        timeElapsed = "";
                                    } else if (elapsed < 3000000L) {
                                        StringBuilder builder = new StringBuilder();
                                        // Minutes are truncated: an elapsed 600000 ms gives 10,
                                        // and 2999999 ms gives 49.
                                        timeElapsed = NumberText.join(elapsed / 60000L, "", builder);
                                    } else if (elapsed < 5400000L) {
                                        timeElapsed = "";
                                    } else if (elapsed < 86400000L) {
                                        StringBuilder builder = new StringBuilder();
                                        // Hours are truncated: an elapsed 7200000 ms gives 2, and
                                        // 86399999 ms gives 23.
                                        timeElapsed = NumberText.join(elapsed / 3600000L, "", builder);
                                    } else if (elapsed < 172800000L) {
                                        timeElapsed = "";
                                    } else {
                                        StringBuilder builder = new StringBuilder();
                                        // Two days or more are counted in whole days: an elapsed
                                        // 259200000 ms gives 3.
                                        timeElapsed = NumberText.join(elapsed / 86400000L, "", builder);
                                    }
                                } else {
                                    timeElapsed = null;
                                }
                                // The relative time is written into the sub-row's tv_app_title
                                // view.
                                appName.setText(timeElapsed);
                                Notification sub_notification6 = this.notification.keyMap.get(key);
                                Objects.requireNonNull(sub_notification6);
                                NotificationListAdapter.setTextOrHide(title, sub_notification6.tv_title);
                                Notification sub_notification7 = this.notification.keyMap.get(key);
                                Objects.requireNonNull(sub_notification7);
                                NotificationListAdapter.setTextOrHide(text, sub_notification7.tv_text);
                                Notification sub_notification8 = this.notification.keyMap.get(key);
                                Objects.requireNonNull(sub_notification8);
                                // The expand arrow stays visible when the sub-notification has
                                // actions. Without actions, it shows only if the
                                // sub-notification's big text is non-empty, and INVISIBLE keeps
                                // the arrow's space in the row.
                                if (sub_notification8.actions == null) {
                                    Notification sub_notification9 = this.notification.keyMap.get(key);
                                    Objects.requireNonNull(sub_notification9);
                                    if (sub_notification9.bigText.toString().isEmpty()) {
                                        expand_collapse.setVisibility(View.INVISIBLE);
                                    } else {
                                        expand_collapse.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    expand_collapse.setVisibility(View.VISIBLE);
                                }
                                // The arrow listener receives the sub-row's action holder, reply
                                // box and text view, together with the parent notification and
                                // key. The whole sub-row gets a mode-1 RowClickListener for the
                                // same key and container.
                                expand_collapse.setOnClickListener(new ContextMenuClickListener(this.adapter, link_button_holder, expand_collapse, replyBox, text, this.notification, key));
                                View.OnClickListener onClickListener = new RowClickListener(this.adapter, this.notification, key, llDetailColumnNotificationActionTemp, notificationSubItemView, (byte) 1);
                                notificationSubItemView.setOnClickListener(onClickListener);
                                llDetailColumnNotificationActionTemp.addView(notificationSubItemView);
                            }
                        }
                        // Resetting the padding to zero undoes the 10dp and 5dp padding that an
                        // earlier action-button expansion may have left.
                        llDetailColumnNotificationAction.setPadding(0, 0, 0, 0);
                    }
                }
                return;
        }
    }
}
