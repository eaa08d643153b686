/*
 * Turns the system's notifications into Intents of flat extras for the launcher. Every event is
 * queued on one single-thread executor and handled in arrival order: the replay of notifications
 * already active at connect time, each post and each removal. handleNotification copies the
 * notification's ids, texts, progress, icons and actions into one intent and passes it to the
 * dispatcher. The static instance is set on connect and cleared on disconnect.
 */
package com.calroro.computerlauncher2.notifications;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import com.calroro.computerlauncher2.model.ActionParsable;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CagePuzzle;
import unnamed.DeferredAction3;
import unnamed.Logger3;

/**
 * Hands the device's notifications to the launcher's action center: each one posted or removed
 * becomes a "from_notification_service" broadcast inside the app, which MainActivity's
 * notification receiver reads. The work runs on one worker thread, in order.
 */
public class NotificationService extends NotificationListenerService {
    /** The connected listener, or null while none is. */
    public static NotificationService instance;
    /**
     * A single thread runs the queued tasks one at a time in submission order, so a removal queued
     * after a post is never handled before it.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The same executor object under a second name; tasks submitted through either one share that
     * thread.
     */
    public static final ExecutorService worker = executor;

    public Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // Set before the query, so it is set even when the query below throws.
        instance = this;
        try {
            // Notifications already showing at connect time are queued like new posts, with the
            // same true flag that onNotificationPosted passes.
            StatusBarNotification[] active = getActiveNotifications();
            if (active != null) {
                for (StatusBarNotification sbn : active) {
                    worker.execute(new DeferredAction3((byte) 2, this, sbn, true));
                }
            }
        } catch (RuntimeException e) {
            // A RuntimeException from the query is logged and the replay is skipped; the method
            // still returns normally.
            Logger3.d("NotificationService", e);
        }
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        // Cleared only when this object is the one recorded, so an older instance disconnecting
        // does not wipe a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn != null && sbn.getNotification() != null) {
            worker.execute(new DeferredAction3((byte) 2, this, sbn, true));
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (sbn != null && sbn.getNotification() != null) {
            // The same task as a post, but with false as the last argument.
            worker.execute(new DeferredAction3((byte) 2, this, sbn, false));
        }
    }

    /** Sends the notification to the action center, as added or as removed. */
    public void handleNotification(StatusBarNotification sbn, boolean added) {
        if (sbn == null || sbn.getNotification() == null) {
            return;
        }
        Notification notification = sbn.getNotification();
        // An empty Bundle is used when extras are missing, so every lookup below yields null,
        // false or 0 rather than throwing.
        Bundle extras = notification.extras != null ? notification.extras : new Bundle();
        // The action carries this app's package name, so it is specific to this app.
        Intent intent = new Intent("from_notification_service" + getPackageName());
        intent.putExtra("isAdded", added);
        intent.putExtra("id", String.valueOf(sbn.getId()));
        intent.putExtra("key", sbn.getKey());
        intent.putExtra("group_key", sbn.getGroupKey());
        intent.putExtra("package", sbn.getPackageName());
        // The app's label, or the package name when the package cannot be found.
        intent.putExtra("appName", appName(sbn.getPackageName()));
        intent.putExtra("tag", sbn.getTag());
        intent.putExtra("uId", sbn.getUid());
        intent.putExtra("postTime", sbn.getPostTime());
        intent.putExtra("isClearable", sbn.isClearable());
        intent.putExtra("isOngoing", sbn.isOngoing());
        intent.putExtra("isGroup", notification.getGroup() != null);
        intent.putExtra("isAppGroup", sbn.isGroup());
        intent.putExtra("color", notification.color);
        intent.putExtra("title", extras.getCharSequence(Notification.EXTRA_TITLE));
        intent.putExtra("text", extras.getCharSequence(Notification.EXTRA_TEXT));
        intent.putExtra("bigText", extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
        intent.putExtra("titleBig", extras.getCharSequence(Notification.EXTRA_TITLE_BIG));
        intent.putExtra("subText", extras.getCharSequence(Notification.EXTRA_SUB_TEXT));
        intent.putExtra("summaryText", extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT));
        intent.putExtra("info_text", extras.getCharSequence(Notification.EXTRA_INFO_TEXT));
        intent.putExtra("conversation_title", extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE));
        intent.putExtra("substName", extras.getCharSequence("android.substName"));
        intent.putExtra("isGroupConversation", extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION));
        intent.putExtra("progressMax", extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        intent.putExtra("progress", extras.getInt(Notification.EXTRA_PROGRESS));
        intent.putExtra("progressIndeterminate", extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
        intent.putExtra("showChronometer", extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER));
        // For "android.app.Notification$MediaStyle" everything up to the last '$' is cut off,
        // leaving "MediaStyle"; a name without '$' gives lastIndexOf -1, so the whole string is
        // kept, and a missing template sends an empty string.
        String template = extras.getString(Notification.EXTRA_TEMPLATE);
        // The receiver compares the short name, as "MediaStyle".
        intent.putExtra("template", template == null ? "" : template.substring(template.lastIndexOf('$') + 1));
        intent.putExtra("pendingIntent", notification.contentIntent);
        // Icons are sent as Bitmaps, or as null when they are absent or cannot be loaded.
        intent.putExtra("icon", toBitmap(notification.getSmallIcon()));
        intent.putExtra("largeIcon", toBitmap(notification.getLargeIcon()));
        Object picture = extras.get(Notification.EXTRA_PICTURE);
        // The picture is sent only when it is a Bitmap; otherwise the key is left out.
        if (picture instanceof Bitmap) {
            intent.putExtra("picture", (Bitmap) picture);
        }
        ArrayList<ActionParsable> actions = new ArrayList<>();
        if (notification.actions != null) {
            for (Notification.Action action : notification.actions) {
                actions.add(new ActionParsable(0, action.title, action.actionIntent, action.getRemoteInputs()));
            }
        }
        // An empty list is still attached when the notification has no actions.
        intent.putParcelableArrayListExtra("actions", actions);
        CagePuzzle.forContext(this).dispatch(intent);
    }

    private String appName(String packageName) {
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not found, its name is used as the label.
            return packageName;
        }
    }

    private Bitmap toBitmap(Icon icon) {
        if (icon == null) {
            return null;
        }
        try {
            Drawable drawable = icon.loadDrawable(this);
            if (drawable == null) {
                return null;
            }
            // A BitmapDrawable's own bitmap is returned as it is; any other drawable is drawn into
            // a new bitmap.
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            // Intrinsic sizes are -1 for drawables that have none, and createBitmap rejects sizes
            // below 1, so each side is at least 1; a ColorDrawable, for example, becomes 1x1.
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
