/*
 * Looks up each view of a notification row once, when the holder is made, so binding code reads
 * fields instead of searching the view tree. Paired fields hold the same view object, so setting
 * one of a pair changes what the other shows. Note the targets: titleView is the sub_tv_text view
 * rather than tv_text, actionContainer is notification_messages, and detailContainer is
 * notification_action_container.
 */
package unnamed;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views of one notification row (notification_list_items). Some are known under two names:
 * the expand arrow, the text under the title, the detail line, the message rows and the action
 * buttons.
 */
public class NotificationViewHolder extends RowHolder {
    public final ImageView smallIcon;
    public final TextView appNameText;
    public final Chronometer chronometer;
    public final ImageView expandArrow;
    public final ImageView arrowView;
    public final CircleImageView senderIcon;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView titleView;
    public final LinearLayout messagesLayout;
    public final LinearLayout actionContainer;
    public final ImageView pictureImage;
    public final ProgressBar progressBar;
    public final TextView detailView;
    public final TextView summaryView;
    public final LinearLayout actionsLayout;
    public final LinearLayout detailContainer;

    public NotificationViewHolder(View view) {
        super(view);
        // findViewById gives null for an id missing from the inflated layout, so every field here
        // depends on that layout containing these ids.
        smallIcon = view.findViewById(R.id.iv_icon);
        appNameText = view.findViewById(R.id.tv_app_title);
        chronometer = view.findViewById(R.id.notification_chronometer);
        expandArrow = view.findViewById(R.id.arrow_iv);
        arrowView = expandArrow;
        senderIcon = view.findViewById(R.id.civ_senderIcon);
        titleText = view.findViewById(R.id.tv_text);
        contentText = view.findViewById(R.id.sub_tv_text);
        titleView = contentText;
        messagesLayout = view.findViewById(R.id.notification_messages);
        actionContainer = messagesLayout;
        pictureImage = view.findViewById(R.id.notification_picture);
        progressBar = view.findViewById(R.id.progressBar);
        detailView = view.findViewById(R.id.notification_detail);
        summaryView = detailView;
        actionsLayout = view.findViewById(R.id.notification_action_container);
        detailContainer = actionsLayout;
    }

    /** The row's position in the adapter, or -1 while it is not bound. */
    public int position() {
        return getAdapterPosition();
    }
}
