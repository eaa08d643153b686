/*
 * Calls a video controller in another process over a binder. Each method packs its arguments into
 * a data parcel and sends it with a fixed code from 1 to 13. Queries read a single value from the
 * reply and then recycle it. The codes, the argument order and the reply types must match what the
 * remote side reads and writes.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

/** Calls a video controller in another process; the codes are those VideoControllerStub handles. */
public final class VideoControllerProxy extends BinderProxy2 implements RemoteResult {
    public VideoControllerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IVideoController", (byte) 0);
    }

    @Override
    public void play() {
        transactVoid(obtainData(), 1);
    }

    @Override
    public void pause() {
        transactVoid(obtainData(), 2);
    }

    @Override
    public void mute(boolean mute) {
        Parcel data = obtainData();
        // Booleans travel as ints, 1 for true and 0 for false; replies are read back the same way,
        // with any nonzero value meaning true.
        data.writeInt(mute ? 1 : 0);
        transactVoid(data, 3);
    }

    @Override
    public boolean isMuted() {
        Parcel reply = transact(obtainData(), 4);
        boolean muted = reply.readInt() != 0;
        // Recycle only after the value has been read, because a recycled parcel must not be used
        // again.
        reply.recycle();
        return muted;
    }

    @Override
    public int getState() {
        Parcel reply = transact(obtainData(), 5);
        int state = reply.readInt();
        reply.recycle();
        return state;
    }

    @Override
    public float getVolume() {
        return readFloat(6);
    }

    @Override
    public float getDuration() {
        return readFloat(7);
    }

    @Override
    public void setLifecycleCallbacks(VideoLifecycleCallbacksStub callbacks) {
        Parcel data = obtainData();
        // A null callback is sent as a null binder, and getLifecycleCallbacks maps a null binder
        // back to null.
        data.writeStrongBinder(callbacks == null ? null : callbacks.asBinder());
        transactVoid(data, 8);
    }

    @Override
    public float getProgress() {
        return readFloat(9);
    }

    @Override
    public boolean isPlaying() {
        Parcel reply = transact(obtainData(), 10);
        boolean playing = reply.readInt() != 0;
        reply.recycle();
        return playing;
    }

    @Override
    public VideoLifecycleCallbacksStub getLifecycleCallbacks() {
        Parcel reply = transact(obtainData(), 11);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null ? null : new VideoLifecycleCallbacksStub(binder);
    }

    @Override
    public boolean isLooping() {
        Parcel reply = transact(obtainData(), 12);
        boolean looping = reply.readInt() != 0;
        reply.recycle();
        return looping;
    }

    @Override
    public void stop() {
        transactVoid(obtainData(), 13);
    }

    /**
     * Shared by the volume, duration and progress queries (codes 6, 7 and 9), each of which
     * replies with one float.
     */
    private float readFloat(int code) {
        Parcel reply = transact(obtainData(), code);
        float value = reply.readFloat();
        reply.recycle();
        return value;
    }
}
