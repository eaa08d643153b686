/*
 * Carries one notification action button through a Parcel, so it can travel inside an Intent or
 * Bundle. writeToParcel and the Parcel constructor must mirror each other: first the icon int,
 * then the title as a String, then the PendingIntent, then the typed RemoteInput array. Reordering
 * either side corrupts every field read after the change.
 */
package com.calroro.computerlauncher2.model;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One action button of a notification as the listener service passes it on: its icon, title,
 * intent and, for a reply action, the remote inputs it asks for.
 */
public class ActionParsable implements Parcelable {
    public final int actionIcon;
    public final CharSequence charSequence;
    public final PendingIntent pendingIntent;
    public final RemoteInput[] remoteInputs;

    public ActionParsable(int actionIcon, CharSequence charSequence, PendingIntent pendingIntent, RemoteInput[] remoteInputs) {
        this.actionIcon = actionIcon;
        this.charSequence = charSequence;
        this.pendingIntent = pendingIntent;
        this.remoteInputs = remoteInputs;
    }

    protected ActionParsable(Parcel in) {
        actionIcon = in.readInt();
        // The title comes back as a plain String, so any styling spans on the original
        // CharSequence are lost.
        charSequence = in.readString();
        pendingIntent = in.readParcelable(PendingIntent.class.getClassLoader());
        // If writeTypedArray was given null, this returns null, so an action with no reply inputs
        // keeps remoteInputs null.
        remoteInputs = in.createTypedArray(RemoteInput.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionIcon);
        // The title is flattened to a String to match the readString call on the other side, and a
        // null title stays null.
        dest.writeString(charSequence == null ? null : charSequence.toString());
        dest.writeParcelable(pendingIntent, flags);
        dest.writeTypedArray(remoteInputs, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActionParsable> CREATOR = new Creator<ActionParsable>() {
        @Override
        public ActionParsable createFromParcel(Parcel in) {
            return new ActionParsable(in);
        }

        @Override
        public ActionParsable[] newArray(int size) {
            return new ActionParsable[size];
        }
    };
}
