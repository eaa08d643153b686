/*
 * Decides whether an audio track format may be selected, based on its channel count. When the
 * capabilities constrain channels and the limit is not bypassed, formats with more than two
 * channels are rejected unless one of the cases below accepts them. Unknown (-1) and stereo or
 * mono counts pass.
 */
package unnamed;

import android.os.Build;

public final class PassthroughFormatFilter implements FormatFilter {
    public final TrackSelectorState params;
    public final AudioSelectionOptions capabilities;

    public PassthroughFormatFilter(TrackSelectorState params, AudioSelectionOptions capabilities) {
        this.params = params;
        this.capabilities = capabilities;
    }

    // Formats with more than two channels pass only where they can be spatialized
    @Override
    public final boolean isFormatSupported(Object formatObj) {
        TrackFormat format = (TrackFormat) formatObj;
        if (capabilities.constrainChannelCount) {
            TrackSelectorState state = this.params;
            Boolean bool = state.channelLimitBypassed;
            // A null bypass flag counts as not bypassed.
            if (bool == null || !bool.booleanValue()) {
                int i = format.channelCount;
                if (i != -1 && i > 2) {
                    String mimeType = format.sampleMimeType;
                    if (mimeType != null) {
                        switch (mimeType) {
                            // These four MIME types pass before API 32, or when the spatializer
                            // helper is missing or not flagged for immersive audio. Otherwise they
                            // fall through to the spatializer test below.
                            case "audio/ac3":
                            case "audio/eac3":
                            case "audio/eac3-joc":
                            case "audio/ac4":
                                if (Build.VERSION.SDK_INT < 32) {
                                    return true;
                                }
                                SpatializerHelper spatializerHelper = state.spatializer;
                                if (spatializerHelper == null || !spatializerHelper.immersiveAudio) {
                                    return true;
                                }
                        }
                    }
                    // On API 32 and later, a multichannel format passes only if an immersive
                    // spatializer is available, enabled and able to spatialize it with the current
                    // attributes. A 6-channel audio/opus track with no spatializer is rejected.
                    if (Build.VERSION.SDK_INT >= 32) {
                        SpatializerHelper spatializerHelper2 = state.spatializer;
                        if (spatializerHelper2 != null && spatializerHelper2.immersiveAudio && spatializerHelper2.isAvailable()) {
                            SpatializerHelper spatializerHelper3 = state.spatializer;
                            if (spatializerHelper3.isEnabled()) {
                                if (spatializerHelper3.canSpatialize(state.audioAttributes, format)) {
                                    return true;
                                }
                            }
                        }
                    }
                    return false;
                }
            }
        }
        // Reached when the constraint is off, the limit is bypassed, or the channel count is -1 or
        // at most 2.
        return true;
    }
}
