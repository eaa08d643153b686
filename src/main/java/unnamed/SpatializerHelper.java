package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Objects;

public final class SpatializerHelper {
  public SpatializerHelper(
      Context context,
      Runnable runnable,
      Boolean boolean_) {
    AudioManager audioManager =
        context == null ? null : AudioHelper.getAudioManager(context);
    // A true flag turns spatialization off.
    if (audioManager == null || (boolean_ != null && boolean_)) {
      spatializer = null;
      immersiveAudio = false;
      handler = null;
      listener = null;
      return;
    }
    spatializer = (audioManager.getSpatializer());
    // Without an immersive level, canSpatialize and getSupportedChannelMasks always report
    // nothing.
    immersiveAudio =
        spatializer.getImmersiveAudioLevel()
            != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE;
    // Must be constructed on a thread that has a Looper. Otherwise requireNonNull throws.
    handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
    listener = new StateListener(this, runnable);
    spatializer.addOnSpatializerStateChangedListener(
        new Executor2(handler, (byte) 4),
        listener);
  }

  /** Whether spatialization is available if enabled. */
  public final boolean isAvailable() {
    return spatializer != null && spatializer.isAvailable();
  }

  /** Whether the audio spatializer is enabled. */
  public final boolean isEnabled() {
    return spatializer != null && spatializer.isEnabled();
  }

  /**
   * Returns whether the {@code format} can be spatialized with the provided {@code
   * playbackContext}.
   *
   * @param playbackContext The playback context to be used in the query.
   * @param format The format to be spatialized.
   * @return Whether the format can be spatialized.
   */
  public final boolean canSpatialize(PlaybackContext playbackContext, TrackFormat format) {
    if (spatializer == null
        || !immersiveAudio
        || !isAvailable()
        || !isEnabled()) {
      return false;
    }
    int channelCount = format.channelCount;
    // Channel counts for these object-based formats are remapped before building a mask. For
    // example, E-AC-3 JOC reporting 16 becomes 12.
    if (Objects.equals(format.mimeType, "audio/eac3-joc") && channelCount == 16) {
      channelCount = 12;
    } else if (Objects.equals(format.mimeType, "audio/iamf")
        && channelCount == -1) {
      channelCount = 6;
    } else if (Objects.equals(format.mimeType, "audio/ac4")
        && (format.channelCount == 18 || format.channelCount == 21)) {
      channelCount = 24;
    }
    int channelMask = format.channelMask;
    // The mask is recomputed whenever the mask is unknown or the count was remapped. A mask for
    // the old count would not match.
    if (channelMask == -1 || channelCount != format.channelCount) {
      channelMask = ChannelMaskUtil.forChannelCount(channelCount);
    }
    // A count with no known mask cannot be queried, so it is treated as not spatializable.
    if (channelMask == AudioFormat.CHANNEL_INVALID) {
      return false;
    }

    AudioFormat.Builder builder =
        (new AudioFormat.Builder()
            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
            .setChannelMask(channelMask));
    if (format.sampleRate != -1) {
      builder.setSampleRate(format.sampleRate);
    }
    return (spatializer.canBeSpatialized(
        playbackContext.getAttributes(), builder.build()));
  }

  /**
   * Returns the channel masks that can be spatialized: only 5.1 before API 36, and an empty list
   * when spatialization is off.
   */
  public final List getSupportedChannelMasks() {
    if (spatializer == null
        || !immersiveAudio
        || !isAvailable()
        || !isEnabled()) {
      return EmptySequence.INSTANCE;
    }
    if (Build.VERSION.SDK_INT >= 36) {
      // getSpatializedChannelMasks is API 36; the build's framework is older, so it is looked up.
      try {
        return (List) Spatializer.class.getMethod("getSpatializedChannelMasks").invoke(spatializer);
      } catch (ReflectiveOperationException e) {
        return NullableValueSource.of(AudioFormat.CHANNEL_OUT_5POINT1);
      }
    } else {
      return (NullableValueSource.of(AudioFormat.CHANNEL_OUT_5POINT1));
    }
  }

  public final void release() {
    // Only a fully initialized helper registered a listener. Pending handler messages are dropped
    // as well.
    if (spatializer != null && listener != null && handler != null) {
      spatializer.removeOnSpatializerStateChangedListener(listener);
      handler.removeCallbacksAndMessages(null);
    }
  }

  public final Spatializer spatializer;
  public final boolean immersiveAudio;
  public final Handler handler;
  public final StateListener listener;
}
