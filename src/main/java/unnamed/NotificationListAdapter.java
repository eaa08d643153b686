/*
 * Binds a list of Notification models to RecyclerView rows for a notification panel. Because rows
 * are recycled, onBindViewHolder resets every view it touches, then fills in the icons, title,
 * text, message rows, progress and media actions. It also attaches click listeners that carry the
 * holder and the notification. Helper methods build the child message rows and the action buttons,
 * and sendReply delivers typed text through a notification's PendingIntent with RemoteInput
 * results. shownKeys persists across binds so that a freshly posted notification animates only
 * once.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.Notification;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;

public final class NotificationListAdapter
extends RecyclerAdapter {
    public final Context context;
    public final ArrayList notifications;
    /**
     * The last parent passed to onCreateViewHolder.
     */
    public ViewGroup parent;
    /**
     * Keys of the form key@postTime whose icon animation has already been posted; entries are only
     * ever added.
     */
    public final HashSet shownKeys = new HashSet();

    public NotificationListAdapter(MainActivity mainActivity, ArrayList arrayList) {
        this.context = mainActivity;
        this.notifications = arrayList;
    }

    /**
     * True for null or for text that is empty after trimming, e.g. "  ".
     */
    public static boolean isBlank(CharSequence charSequence) {
        boolean bl2 = charSequence == null || TextUtils.getTrimmedLength(charSequence) == 0;
        return bl2;
    }

    /**
     * Blank text is cleared and the view set to GONE (8); other text is shown and the view set to
     * VISIBLE (0).
     */
    public static void setTextOrHide(TextView textView, CharSequence charSequence) {
        if (NotificationListAdapter.isBlank(charSequence)) {
            textView.setText((CharSequence)"");
            textView.setVisibility(8);
            return;
        }
        textView.setText(charSequence);
        textView.setVisibility(0);
    }

    /** The notifications changed: every row is bound again. */
    public final void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.notifications;
        // A null list counts as no rows.
        int n2 = arrayList != null ? arrayList.size() : 0;
        return n2;
    }

    @Override
    public final void onBindViewHolder(RecyclerHolder recyclerHolder, int n2) {
        NotificationViewHolder holder = (NotificationViewHolder)recyclerHolder;
        View itemView = holder.itemView;
        LinearLayout messagesLayout = holder.messagesLayout;
        TextView appNameText = holder.appNameText;
        ImageView pictureImage = holder.pictureImage;
        CircleImageView senderIcon = holder.senderIcon;
        ImageView smallIcon = holder.smallIcon;
        ImageView expandArrow = holder.expandArrow;
        ProgressBar progressBar = holder.progressBar;
        LinearLayout actionsLayout = holder.actionsLayout;
        Chronometer chronometer = holder.chronometer;
        // The long-click listener is removed first and attached again at the end of binding, so a
        // recycled row never keeps an earlier one.
        itemView.setOnLongClickListener(null);
        itemView.setLongClickable(false);
        ArrayList arrayList = this.notifications;
        Notification notification = (Notification)arrayList.get(n2);
        Bitmap icon = notification.icon;
        // The small icon is tinted with the notification color; without an icon, both the image
        // and the tint are cleared so a recycled row shows nothing stale.
        if (icon != null) {
            smallIcon.setImageBitmap(icon);
            smallIcon.setColorFilter(notification.color);
        } else {
            smallIcon.setImageBitmap(null);
            smallIcon.clearColorFilter();
        }
        // A notification counts as fresh when it has a key and was posted less than 4000 ms ago.
        // For example, key k posted at 1000 and bound at 3500 builds "k@1000".
        if (notification.postTime > 0L && System.currentTimeMillis() - notification.postTime < 4000L && notification.key != null) {
            String shownKey = notification.key + "@" + notification.postTime;
            // animate the icon only the first time a fresh notification is shown
            if (this.shownKeys.add(shownKey)) {
                smallIcon.post(new ApkIconFallback(smallIcon, (byte)1));
            }
        }
        // A large picture is shown only when there are no grouped child notifications in keyMap.
        if (notification.picture != null && notification.keyMap.size() == 0) {
            pictureImage.setImageBitmap(notification.picture);
        } else {
            pictureImage.setImageBitmap(null);
        }
        String appName = notification.app_name;
        if (appName == null) {
            appName = "";
        }
        // A non-blank conversation title is joined to the app name with " · ", e.g. Chat · Team; a
        // null app name becomes empty.
        appNameText.setText(!NotificationListAdapter.isBlank(notification.conversation_title) ? StringFormatter.builderOf(appName, " \u00b7 ").append((Object)notification.conversation_title).toString() : appName);
        // The tag records whether the notification can be cleared, for code that reads it from the
        // view.
        appNameText.setTag(Boolean.valueOf(notification.isClearable));
        NotificationListAdapter.setTextOrHide(holder.titleText, notification.tv_title);
        NotificationListAdapter.setTextOrHide(holder.contentText, notification.tv_text);
        // Message rows are rebuilt from scratch on each bind, and the actions and detail views
        // start hidden.
        messagesLayout.removeAllViews();
        this.addKeyMapRows(notification, messagesLayout);
        actionsLayout.setVisibility(8);
        holder.detailView.setVisibility(8);
        // The sender avatar is shown only when one exists; otherwise the image is cleared and the
        // view set to GONE.
        if (notification.senderIcon != null) {
            senderIcon.setVisibility(0);
            senderIcon.setImageBitmap(notification.senderIcon);
        } else {
            senderIcon.setImageResource(0);
            senderIcon.setVisibility(8);
        }
        // Progress shows only when progressMax is positive. Whenever the chronometer is hidden,
        // its base is reset to now and it is stopped.
        if (notification.progressMax > 0) {
            if (notification.showChronometer) {
                chronometer.setVisibility(0);
                chronometer.start();
            } else {
                chronometer.setVisibility(8);
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.stop();
            }
            progressBar.setVisibility(0);
            progressBar.setMax(notification.progressMax);
            progressBar.setProgress(notification.progress);
            progressBar.setIndeterminate(notification.progressIndeterminate);
        } else {
            progressBar.setVisibility(8);
            chronometer.setVisibility(8);
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.stop();
        }
        itemView.setOnClickListener(new NotificationClickListener(this, holder, notification, (byte)0));
        // The arrow is made INVISIBLE (4), keeping its space, when nothing can expand: there are
        // no child rows, the big text is empty or equal to the main text, and there are no
        // actions.
        if (notification.keyMap.size() <= 0 && (notification.bigText.toString().isEmpty() || notification.bigText.toString().equals(notification.tv_text.toString())) && notification.actions == null) {
            expandArrow.setVisibility(4);
        } else {
            expandArrow.setVisibility(0);
            expandArrow.setImageResource(R.drawable.down_arrow);
        }
        // Media notifications show their actions at once, as a horizontal (0) row of icon buttons
        // with no arrow; other templates use a vertical (1) actions layout. The template is looked
        // up through holder.position().
        if (((Notification)arrayList.get(holder.position())).template.equals("MediaStyle")) {
            expandArrow.setVisibility(4);
            actionsLayout.setVisibility(0);
            actionsLayout.removeAllViews();
            actionsLayout.setOrientation(0);
            this.addActionButtons(notification, actionsLayout);
        } else {
            actionsLayout.setOrientation(1);
        }
        // Both click listeners use NotificationClickListener, told apart by the mode byte: 0 for
        // the row and 1 for the arrow.
        expandArrow.setOnClickListener(new NotificationClickListener(this, holder, notification, (byte)1));
        itemView.setOnLongClickListener(new NotificationLongClickListener((byte)1));
    }

    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int n2) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        this.parent = viewGroup;
        // The row is inflated with attachToRoot set to false because the RecyclerView adds it
        // itself.
        View view = layoutInflater.inflate(R.layout.notification_list_items, viewGroup, false);
        return new NotificationViewHolder(view);
    }

    /**
     * Stops any animation running on the row view before the row is reused.
     */
    @Override
    public final void onViewRecycled(RecyclerHolder recyclerHolder) {
        ((NotificationViewHolder)recyclerHolder).itemView.clearAnimation();
    }

    /**
     * With exactly one child, its row is added only when its text differs from the parent's, so
     * the main text is not repeated. With several children, every non-null child gets a row, in
     * keyMap iteration order.
     */
    public final void addKeyMapRows(Notification notification, LinearLayout linearLayout) {
        for (String key : notification.keyMap.keySet()) {
            Notification child = notification.keyMap.get(key);
            if (notification.keyMap.size() == 1) {
                if (child != null && !notification.tv_text.equals(child.tv_text)) {
                    linearLayout.addView(this.createMinRow(child.tv_title, child.tv_text));
                }
                continue;
            }
            if (child != null) {
                linearLayout.addView(this.createMinRow(child.tv_title, child.tv_text));
            }
        }
    }

    public final void addActionButtons(Notification notification, LinearLayout actionsLayout) {
        if (notification.actions != null) {
            for (int i2 = 0; i2 < notification.actions.size(); ++i2) {
                Context context = this.context;
                // Each action becomes a TextView. Its icon is loaded from the posting app's
                // package; if that fails, the error is logged and R.drawable.bright stays in
                // place.
                TextView textView = (TextView)LayoutInflater.from(context).inflate(R.layout.notification_action_item, null);
                Resources resources = context.getResources();
                ThreadLocal tempValues = ResourceCache.tempValues;
                Drawable drawable = resources.getDrawable(R.drawable.bright, null);
                try {
                    drawable = context.createPackageContext(notification.pack, 0).getDrawable(notification.actions.get(i2).actionIcon);
                }
                catch (Exception exception) {
                    Logger3.log("CustomNotificationAdapter", exception);
                }
                textView.setText(notification.actions.get(i2).charSequence);
                textView.setTextColor(notification.color);
                // Media actions become icon-only buttons: the icon is tinted with the notification
                // color and the label is cleared.
                if (notification.template.equals("MediaStyle")) {
                    if (drawable != null) {
                        drawable.setTint(notification.color);
                    }
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    textView.setText("");
                }
                actionsLayout.addView(textView);
                // ReplyAction gets the action index i2 so it knows which action was tapped.
                textView.setOnClickListener(new ReplyAction(this, notification, i2, actionsLayout, (byte)0));
            }
        }
    }

    /**
     * Builds one row's text: a bold title, three spaces, then the body with newlines turned into
     * spaces. For example, the title Ann with a two-line body hi and there gives "Ann   hi there".
     * A blank part is left out, together with the spacer.
     */
    public final LinearLayout createMinRow(CharSequence charSequence, CharSequence charSequence2) {
        LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.notification_min_row_item, null);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!NotificationListAdapter.isBlank(charSequence)) {
            // StyleSpan(1) is Typeface.BOLD, and 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableStringBuilder.append((CharSequence)charSequence.toString(), (Object)new StyleSpan(1), 33);
        }
        if (!NotificationListAdapter.isBlank(charSequence2)) {
            if (spannableStringBuilder.length() > 0) {
                spannableStringBuilder.append((CharSequence)"   ");
            }
            spannableStringBuilder.append((CharSequence)charSequence2.toString().replace('\n', ' '));
        }
        ((TextView)linearLayout.findViewById(R.id.item_text_a)).setText((CharSequence)spannableStringBuilder);
        return linearLayout;
    }

    /**
     * Sends reply text through a notification action. The text is stored under the RemoteInput's
     * result key and attached to a fresh intent, which the PendingIntent is fired with.
     */
    public final void sendReply(PendingIntent pendingIntent, RemoteInput[] remoteInputArray, RemoteInput remoteInput, String string2) {
        Bundle bundle = new Bundle();
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent().addFlags(268435456);
        bundle.putString(remoteInput.getResultKey(), string2);
        RemoteInput.addResultsToIntent(remoteInputArray, intent, bundle);
        // From API 28 the results source is recorded: 0 (free-form input) when the input allows
        // free text, otherwise 1 (choice).
        if (Build.VERSION.SDK_INT >= 28) {
            if (remoteInput.getAllowFreeFormInput()) {
                RemoteInput.setResultsSource(intent, 0);
            } else {
                RemoteInput.setResultsSource(intent, 1);
            }
        }
        IntentLauncher.send(this.context, pendingIntent, intent);
    }
}
