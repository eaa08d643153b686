/*
 * Models one status-bar notification for display, with its text, icons, intents, action buttons,
 * progress and grouping data in public mutable fields. The single large constructor copies each
 * argument straight into its matching field. senderIcon and senderLightVibrant are not among the
 * arguments, so they stay null and 0 until assigned. keyMap is final and starts empty, so group
 * members are added to the same map and never replace it. The nested Action type is a lighter
 * Parcelable button that carries an icon, a title and an intent but no remote inputs.
 */
package com.calroro.computerlauncher2.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

/** A status-bar notification as the action center shows it; a group keeps its members in keyMap. */
public class Notification {
    public String id;
    public Bitmap icon;
    public Bitmap largeIcon;
    public CharSequence tv_title;
    public CharSequence tv_text;
    public int count;
    public String pack;
    public long postTime;
    public PendingIntent pendingIntent;
    /**
     * The constructor accepts a raw ArrayList, so the element type is not checked when the list is
     * assigned here.
     */
    public ArrayList<ActionParsable> actions;
    public CharSequence bigText;
    public String app_name;
    public boolean isClearable;
    public int color;
    public Bitmap picture;
    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public Bitmap senderIcon;
    /**
     * Not set by the constructor, so it is 0 until assigned.
     */
    public int senderLightVibrant;
    public String groupKey;
    public String key;
    public boolean isGroupConversation;
    public boolean isAppGroup;
    public boolean isGroup;
    public boolean isOngoing;
    public String tag;
    public int uId;
    public String template;
    public CharSequence substName;
    public CharSequence subText;
    public CharSequence titleBig;
    public CharSequence infoText;
    /**
     * Stored exactly as given, with no check that progress falls between 0 and progressMax.
     */
    public int progressMax;
    public int progress;
    public boolean progressIndeterminate;
    public CharSequence summaryText;
    public boolean showChronometer;
    public CharSequence conversation_title;
    /**
     * Each instance gets its own map, keyed by String with other Notification objects as values.
     * Because the field is final, callers can change the map's contents but cannot swap the map
     * itself.
     */
    public final HashMap<String, Notification> keyMap = new HashMap<>();

    public Notification(String id, Bitmap icon, Bitmap largeIcon, CharSequence title, CharSequence text, int count,
                        String pack, long postTime, PendingIntent pendingIntent, ArrayList actions, CharSequence bigText,
                        String appName, boolean isClearable, int color, Bitmap picture, String groupKey, String key,
                        boolean isGroupConversation, boolean isAppGroup, boolean isGroup, boolean isOngoing, String tag,
                        int uId, String template, CharSequence substName, CharSequence subText, CharSequence titleBig,
                        CharSequence infoText, int progressMax, int progress, boolean progressIndeterminate,
                        CharSequence summaryText, boolean showChronometer, CharSequence conversationTitle) {
        this.id = id;
        this.icon = icon;
        this.largeIcon = largeIcon;
        // Some parameter names differ from their fields: title goes to tv_title, text to tv_text,
        // appName to app_name and conversationTitle to conversation_title.
        this.tv_title = title;
        this.tv_text = text;
        this.count = count;
        this.pack = pack;
        this.postTime = postTime;
        this.pendingIntent = pendingIntent;
        // The caller's list is stored by reference, not copied, so later changes to that list show
        // up here.
        this.actions = actions;
        this.bigText = bigText;
        this.app_name = appName;
        this.isClearable = isClearable;
        this.color = color;
        this.picture = picture;
        this.groupKey = groupKey;
        this.key = key;
        this.isGroupConversation = isGroupConversation;
        this.isAppGroup = isAppGroup;
        this.isGroup = isGroup;
        this.isOngoing = isOngoing;
        this.tag = tag;
        this.uId = uId;
        this.template = template;
        this.substName = substName;
        this.subText = subText;
        this.titleBig = titleBig;
        this.infoText = infoText;
        this.progressMax = progressMax;
        this.progress = progress;
        this.progressIndeterminate = progressIndeterminate;
        this.summaryText = summaryText;
        this.showChronometer = showChronometer;
        this.conversation_title = conversationTitle;
    }

    /** One action button of a notification, passed from the listener service in a broadcast. */
    public static class Action implements Parcelable {
        /**
         * All three fields are final, so a button is fixed once built or unparcelled.
         */
        public final int actionIcon;
        public final CharSequence charSequence;
        public final PendingIntent pendingIntent;

        public Action(int actionIcon, CharSequence charSequence, PendingIntent pendingIntent) {
            this.actionIcon = actionIcon;
            this.charSequence = charSequence;
            this.pendingIntent = pendingIntent;
        }

        protected Action(Parcel in) {
            actionIcon = in.readInt();
            // Reads the fields in the order writeToParcel writes them. The title returns as a
            // plain String without styling spans.
            charSequence = in.readString();
            // Uses PendingIntent's class loader to rebuild the parcelled intent.
            pendingIntent = in.readParcelable(PendingIntent.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(actionIcon);
            // Flattened to a String to match readString, and a null title stays null.
            dest.writeString(charSequence == null ? null : charSequence.toString());
            dest.writeParcelable(pendingIntent, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Action> CREATOR = new Creator<Action>() {
            @Override
            public Action createFromParcel(Parcel in) {
                return new Action(in);
            }

            @Override
            public Action[] newArray(int size) {
                return new Action[size];
            }
        };
    }
}
