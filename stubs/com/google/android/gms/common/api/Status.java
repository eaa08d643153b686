/*
 * Stand-in for Play services' Status (Play services are not rebuilt): the outcome of a call to a
 * Play services API, a status code (E, 0 or below for success) and a message that may be shown (F).
 * It is written to and read from a parcel as the code, then the message.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public final int E;
    public final String F;
    /** E under its plain name. */
    public final int code;

    public Status(int statusCode, String statusMessage) {
        this.E = statusCode;
        this.code = statusCode;
        this.F = statusMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(E);
        out.writeString(F);
    }
}
