package unnamed;

/**
 * Works out a video's frame rate from the timestamps of its frames, for when the format's rate
 * (f) is missing or wrong, and passes the rate to a {@link VideoFrameReleaseHelper}.
 *
 * a matches the current run of evenly spaced frames; while it is not settled, b tries a new run
 * from the last two frames and replaces a once it settles. d is the last frame's time in ns and
 * e the number of frames since a last settled.
 */
public final class FixedFrameRateEstimator {
    private static final long TIME_UNSET = -9223372036854775807L;

    public Matcher a = new Matcher();
    public Matcher b = new Matcher();
    public boolean c;
    public long d = TIME_UNSET;
    public int e;
    /** The frame rate the format states, or -1 when it states none. */
    public float f = -1f;
    private final VideoFrameReleaseHelper helper;
    private float reportedRate = -2f;

    public FixedFrameRateEstimator(VideoFrameReleaseHelper helper) {
        this.helper = helper;
    }

    /** Feeds the next frame's presentation time. */
    public void onNextFrame(long presentationTimeNs) {
        a.onNextFrame(presentationTimeNs);
        if (a.isSynced()) {
            c = false;
        } else if (d != TIME_UNSET) {
            if (!c || b.lastFrameWasOutlier()) {
                b.a();
                b.onNextFrame(d);
            }
            c = true;
            b.onNextFrame(presentationTimeNs);
        }
        if (c && b.isSynced()) {
            Matcher settled = b;
            b = a;
            a = settled;
            c = false;
        }
        d = presentationTimeNs;
        e = a.isSynced() ? 0 : e + 1;
        c();
    }

    /** Passes the current rate on: the settled estimate, else the format's. */
    public void c() {
        float rate = f;
        if (a.isSynced() && a.frameDurationNs() > 0) {
            rate = (float) (1_000_000_000.0 / a.frameDurationNs());
        }
        if (rate != reportedRate) {
            reportedRate = rate;
            helper.onMediaFrameRate(rate);
        }
    }

    /** One run of frames whose spacing stays within 1 ms of the run's first gap. */
    public static final class Matcher {
        private static final int RECENT_FRAMES = 15;
        private long firstFrameTimeNs;
        private long firstFrameDurationNs;
        private long lastFrameTimeNs;
        private long frameCount;
        private long matchingFrameCount;
        private long matchingDurationSumNs;
        private final boolean[] recentOutliers = new boolean[RECENT_FRAMES];
        private int recentOutlierCount;

        /** Starts a new run. */
        public void a() {
            frameCount = 0;
            matchingFrameCount = 0;
            matchingDurationSumNs = 0;
            recentOutlierCount = 0;
            java.util.Arrays.fill(recentOutliers, false);
        }

        public void onNextFrame(long frameTimeNs) {
            if (frameCount == 0) {
                firstFrameTimeNs = frameTimeNs;
            } else if (frameCount == 1) {
                firstFrameDurationNs = frameTimeNs - firstFrameTimeNs;
                matchingDurationSumNs = firstFrameDurationNs;
                matchingFrameCount = 1;
            } else {
                long durationNs = frameTimeNs - lastFrameTimeNs;
                int index = (int) (frameCount % RECENT_FRAMES);
                if (Math.abs(durationNs - firstFrameDurationNs) <= 1_000_000L) {
                    matchingFrameCount++;
                    matchingDurationSumNs += durationNs;
                    if (recentOutliers[index]) {
                        recentOutliers[index] = false;
                        recentOutlierCount--;
                    }
                } else if (!recentOutliers[index]) {
                    recentOutliers[index] = true;
                    recentOutlierCount++;
                }
            }
            frameCount++;
            lastFrameTimeNs = frameTimeNs;
        }

        /** Whether enough evenly spaced frames came in a row to trust the spacing. */
        public boolean isSynced() {
            return frameCount > RECENT_FRAMES && recentOutlierCount == 0;
        }

        public boolean lastFrameWasOutlier() {
            return frameCount > 0 && recentOutliers[(int) ((frameCount - 1) % RECENT_FRAMES)];
        }

        public long frameDurationNs() {
            return matchingFrameCount == 0 ? 0 : matchingDurationSumNs / matchingFrameCount;
        }
    }
}
