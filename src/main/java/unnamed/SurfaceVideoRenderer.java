/*
 * Video sink that releases decoded frames directly to a Surface through a VideoFrameReleaseControl
 * and supports no effects. A VideoFrameRenderControl holds queues of frame timestamps, output
 * sizes and stream offsets. t0 and w0 fill these queues, o0 clears them, and u0 passes render
 * positions to the same control. Size and offset changes are keyed to the timestamp after the
 * newest queued frame. -9223372036854775807L (Long.MIN_VALUE + 1) is used throughout as the unset
 * time. b, x0 and z0 throw UnsupportedOperationException.
 */
package unnamed;

import android.view.Surface;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Executor;

public final class SurfaceVideoRenderer implements VideoSink {
    public Surface surface;
    public final VideoFrameReleaseControl videoFrameController;
    public final DroppedFrameCounter frameBuffer;
    public final FixedFrameRateEstimator frameRateEstimator;
    public final VideoFrameRenderControl syncCoordinator;
    /**
     * Gets each frame handler passed to t0; o0 empties it.
     */
    public final ArrayDeque pendingFrames;
    public MediaFormat format;
    /**
     * Last stream offset handled by w0, so an offset that repeats is queued only once; it starts
     * unset.
     */
    public long pendingTimestampUs;
    public VideoSinkListener listener;
    public Executor executor;
    public Generator callback;

    public SurfaceVideoRenderer(VideoFrameReleaseControl controller, DroppedFrameCounter buffer) {
        this.videoFrameController = controller;
        this.frameBuffer = buffer;
        this.frameRateEstimator = new FixedFrameRateEstimator(controller.b);
        this.syncCoordinator = new VideoFrameRenderControl(new TaggedHolder(this), controller, buffer, this.frameRateEstimator);
        this.pendingFrames = new ArrayDeque();
        this.format = new MediaFormat(new MediaFormatBuilder());
        this.pendingTimestampUs = -9223372036854775807L;
        this.listener = VideoSinkListener.a;
        // Until a listener is set, its calls are not run at all.
        this.executor = runnable -> {
        };
        this.callback = Generator.NONE;
    }

    @Override
    public final boolean A0(MediaFormat newFormat) {
        return true;
    }

    @Override
    public final void C() {
        VideoFrameReleaseControl controller = this.videoFrameController;
        // Moves d from 0 to 1 and leaves any other value unchanged.
        if (controller.d == 0) {
            controller.d = 1;
        }
    }

    @Override
    public final void J() {
    }

    @Override
    public final boolean a() {
        return true;
    }

    @Override
    public final void b() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean b0(boolean z) {
        return this.videoFrameController.d(z);
    }

    @Override
    public final boolean f() {
        VideoFrameRenderControl coordinator = this.syncCoordinator;
        // i() copies h into j, and each t0 call unsets j again, so this returns true after i()
        // once i matches j and false as soon as a new frame is queued.
        long j = coordinator.j;
        return j != -9223372036854775807L && coordinator.i == j;
    }

    @Override
    public final Surface h() {
        Surface current = this.surface;
        // getClass() acts as a null check: calling this before r0 sets a surface, or after k()
        // clears it, throws NullPointerException.
        current.getClass();
        return current;
    }

    @Override
    public final void i() {
        VideoFrameRenderControl coordinator = this.syncCoordinator;
        long j = coordinator.h;
        // When no frame has been queued since the last reset, h, i and j all become
        // Long.MIN_VALUE, so f() returns true at once.
        if (j == -9223372036854775807L) {
            j = Long.MIN_VALUE;
            coordinator.h = Long.MIN_VALUE;
            coordinator.i = Long.MIN_VALUE;
        }
        coordinator.j = j;
    }

    @Override
    public final void k() {
        this.surface = null;
        this.videoFrameController.c(null);
    }

    @Override
    public final void o0(boolean z) {
        // With z true the release control is reset too; d is capped at 1, so 3 becomes 1 and 0
        // stays 0.
        if (z) {
            VideoFrameReleaseControl controller = this.videoFrameController;
            controller.b.a();
            controller.e = -9223372036854775807L;
            controller.d = Math.min(controller.d, 1);
            controller.j = false;
        }
        this.frameBuffer.c();
        VideoFrameRenderControl coordinator = this.syncCoordinator;
        // Setting b and d to 0 and c_2 to -1 empties the timestamp ring buffer without freeing its
        // array; the next t0 then writes at (-1 + 1) & e = 0.
        LongArrayQueue timestamps = coordinator.e;
        timestamps.b = 0;
        timestamps.c_2 = -1;
        timestamps.d = 0;
        coordinator.h = -9223372036854775807L;
        coordinator.i = -9223372036854775807L;
        coordinator.j = -9223372036854775807L;
        TimedValueQueue offsets = coordinator.d;
        // Of the pending offsets, only the last value r() returns is kept, and it becomes l.
        if (offsets.p() > 0) {
            while (offsets.p() > 1) {
                offsets.r();
            }
            Object last = offsets.r();
            last.getClass();
            coordinator.l = (Long) last;
        }
        TimedValueQueue sizes = coordinator.c;
        // The last pending size is put back with key 0, so it is still in the queue before any
        // later timestamp.
        if (sizes.p() > 0) {
            while (sizes.p() > 1) {
                sizes.r();
            }
            Object last = sizes.r();
            last.getClass();
            sizes.n(0L, (VideoSize) last);
        }
        this.pendingFrames.clear();
    }

    @Override
    public final void p0(float f) {
        this.videoFrameController.f(f);
    }

    @Override
    public final void q0(VideoEffects videoEffects) {
        // From here on, the VideoListenerCall that t0 queues runs directly instead of being
        // dropped by the constructor's empty executor.
        this.listener = videoEffects;
        // The listener is called on the thread that releases the frames.
        this.executor = Runnable::run;
    }

    @Override
    public final void r0(Surface surface, Dimensions dimensions) {
        this.surface = surface;
        this.videoFrameController.c(surface);
    }

    @Override
    public final void s0(Generator generator) {
        this.callback = generator;
    }

    /**
     * Accepts every frame and returns true. It keeps the handler, appends positionUs to the
     * timestamp ring buffer, records it as h and unsets j.
     */
    @Override
    public final boolean t0(long positionUs, VideoFrameHandler frameInfo) {
        this.pendingFrames.add(frameInfo);
        VideoFrameRenderControl coordinator = this.syncCoordinator;
        LongArrayQueue timestamps = coordinator.e;
        int size = timestamps.d;
        long[] values = (long[]) timestamps.f;
        // Grow the ring buffer when it is full.
        if (size == values.length) {
            int length = values.length;
            // Capacity doubles, for example from 16 to 32; if the doubled length overflows to a
            // negative value, IllegalStateException is thrown.
            int newLength = length + length;
            if (newLength < 0) {
                throw new IllegalStateException();
            }
            long[] grown = new long[newLength];
            // Unwraps the ring into the new array: with length 4 and head b = 3, values[3] goes to
            // grown[0] and values[0..2] to grown[1..3], leaving the head at 0 and the tail at size
            // - 1.
            int tail = length - timestamps.b;
            System.arraycopy(values, timestamps.b, grown, 0, tail);
            System.arraycopy((long[]) timestamps.f, 0, grown, tail, timestamps.b);
            timestamps.b = 0;
            timestamps.c_2 = timestamps.d - 1;
            timestamps.f = grown;
            timestamps.e = newLength - 1;
            values = grown;
        }
        // The & e step wraps the tail back to 0 past the end, for example mask 7 takes index 7 to
        // 0; this works only while e is length - 1 with a power-of-two length.
        timestamps.c_2 = (timestamps.c_2 + 1) & timestamps.e;
        values[timestamps.c_2] = positionUs;
        timestamps.d++;
        // w0 reads h to key later size and offset changes at h + 1.
        coordinator.h = positionUs;
        coordinator.j = -9223372036854775807L;
        this.executor.execute(new VideoListenerCall(this, (byte) 5));
        return true;
    }

    @Override
    public final void u0(long j, long j2) throws RenderException {
        // A render failure from the coordinator is rethrown as RenderException carrying the
        // current format.
        try {
            this.syncCoordinator.a(j, j2);
        } catch (ExoPlaybackException e) {
            throw new RenderException(e, this.format);
        }
    }

    @Override
    public final void v0(int i) {
        VideoFrameReleaseHelper releaseControl = this.videoFrameController.b;
        // An unchanged value returns early, so b(true) runs only when the value really changes.
        if (releaseControl.h == i) {
            return;
        }
        releaseControl.h = i;
        releaseControl.b(true);
    }

    @Override
    public final void w0(MediaFormat newFormat, long offsetUs, int i, List list) {
        // A non-empty effect list is rejected, in line with the effect methods that throw.
        if (!list.isEmpty()) {
            throw new IllegalArgumentException("effects are not supported");
        }
        int v = newFormat.v;
        int w = newFormat.w;
        MediaFormat current = this.format;
        VideoFrameRenderControl coordinator = this.syncCoordinator;
        // A changed v or w queues a new VideoSize keyed just after the newest frame, for example
        // at 5001 when h is 5000, or at 0 when h is unset.
        if (v != current.v || w != current.w) {
            long h = coordinator.h;
            long at = h == -9223372036854775807L ? 0L : h + 1L;
            coordinator.c.n(at, new VideoSize(v, 1.0F, w));
        }
        float z = newFormat.z;
        // A changed z is stored in the estimator after its state is reset, and then c() runs.
        if (z != this.format.z) {
            FixedFrameRateEstimator estimator = this.frameRateEstimator;
            estimator.f = z;
            estimator.a.a();
            estimator.b.a();
            estimator.c = false;
            estimator.d = -9223372036854775807L;
            estimator.e = 0;
            estimator.c();
        }
        this.format = newFormat;
        if (offsetUs != this.pendingTimestampUs) {
            // With no timestamps queued the new offset applies at once through a and l. Otherwise
            // it is queued at h + 1, or under the fixed key -4611686018427387904L while h is
            // unset.
            if (coordinator.e.d == 0) {
                coordinator.a.a(i);
                coordinator.l = offsetUs;
            } else {
                TimedValueQueue offsets = coordinator.d;
                long h = coordinator.h;
                offsets.n(h == -9223372036854775807L ? -4611686018427387904L : h + 1L, offsetUs);
            }
            this.pendingTimestampUs = offsetUs;
        }
    }

    @Override
    public final void x0(List list) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void y0(boolean z) {
        this.videoFrameController.getClass();
    }

    @Override
    public final void z0(long positionUs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zza() {
        this.frameBuffer.c();
        this.videoFrameController.b();
    }

    @Override
    public final void zzb() {
        this.frameBuffer.c();
        VideoFrameReleaseControl controller = this.videoFrameController;
        controller.c = false;
        VideoFrameReleaseHelper releaseControl = controller.b;
        releaseControl.c = false;
        // The sampler is only touched when present; the helper's c() runs in either case.
        DisplayVsyncSampler helper = releaseControl.b;
        if (helper != null) {
            helper.b();
        }
        releaseControl.c();
    }
}
