/*
 * Binder stub for a video controller interface. onTransact decodes each transaction code, calls
 * the matching operation such as play, pause, mute or getVolume, and writes any result to the
 * reply. asInterface converts a binder into a RemoteResult. It returns the in-process object when
 * the binder has one and otherwise wraps the binder in a VideoControllerProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VideoControllerStub extends BinderStub implements RemoteResult {

    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    /**
     * A null binder yields null. A binder from the same process answers queryLocalInterface with
     * its own object, so calls skip parcelling, while a remote binder gets a proxy.
     */
    public static RemoteResult asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        return iinterface instanceof RemoteResult
                ? (RemoteResult) iinterface
                : new VideoControllerProxy(binder);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        // Every handled case calls writeNoException before writing any result, so the caller reads
        // the exception header first and then the value.
        switch (code) {
            case 1:
                play();
                reply.writeNoException();
                break;

            case 2:
                pause();
                reply.writeNoException();
                break;

            case 3:
                // Code 3 takes one boolean argument; enforceNoDataAvail then checks that nothing
                // further is left in the parcel before mute runs.
                boolean mute = ParcelUtils.readBoolean(data);
                ParcelUtils.enforceNoDataAvail(data);
                mute(mute);
                reply.writeNoException();
                break;

            case 4:
                boolean isMuted = isMuted();
                reply.writeNoException();
                // Booleans travel as ints, 1 for true and 0 for false, here and in codes 10 and
                // 12.
                reply.writeInt(isMuted ? 1 : 0);
                break;

            case 5:
                int state = getState();
                reply.writeNoException();
                reply.writeInt(state);
                break;

            case 6:
                float volume = getVolume();
                reply.writeNoException();
                reply.writeFloat(volume);
                break;

            case 7:
                float duration = getDuration();
                reply.writeNoException();
                reply.writeFloat(duration);
                break;

            case 8:
                IBinder callbacksBinder = data.readStrongBinder();
                VideoLifecycleCallbacksStub callbacks;
                // Code 8 accepts a null binder and passes null on. An in-process callbacks object
                // is reused as it is, and any other binder is wrapped in a new
                // VideoLifecycleCallbacksStub.
                if (callbacksBinder == null) {
                    callbacks = null;
                } else {
                    IInterface iinterface = callbacksBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    callbacks = iinterface instanceof VideoLifecycleCallbacksStub
                            ? (VideoLifecycleCallbacksStub) iinterface
                            : new VideoLifecycleCallbacksStub(callbacksBinder);
                }

                ParcelUtils.enforceNoDataAvail(data);
                setLifecycleCallbacks(callbacks);
                reply.writeNoException();
                break;

            case 9:
                float progress = getProgress();
                reply.writeNoException();
                reply.writeFloat(progress);
                break;

            case 10:
                boolean isPlaying = isPlaying();
                reply.writeNoException();
                reply.writeInt(isPlaying ? 1 : 0);
                break;

            case 11:
                VideoLifecycleCallbacksStub outCallbacks = getLifecycleCallbacks();
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, outCallbacks);
                break;

            case 12:
                boolean isLooping = isLooping();
                reply.writeNoException();
                reply.writeInt(isLooping ? 1 : 0);
                break;

            case 13:
                stop();
                reply.writeNoException();
                break;

            default:
                // Unknown codes return false, so this stub leaves the transaction unhandled.
                return false;
        }
        return true;
    }
}
